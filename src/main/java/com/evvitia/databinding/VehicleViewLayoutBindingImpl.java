/*
 * Binds a VehicleDetailFragmentVM to a vehicle detail layout: VIN, make, model, trim, type,
 * status, group, chassis, engine, license, nickname, hours, mileage and service-date rows, plus
 * order-service, view-issues, VIN-lookup and car-history buttons. Setters and observable-change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads the view model's vehicle, chooseIcon and isLoading observables, works
 * out text, colour, margin and visibility values, and writes only the views whose input bits were
 * dirty. Clicks reach the view model through _internalCallbackOnClick, or through
 * OnClickListenerImpl for the car-history button. The constructor ends with invalidateAll, so the
 * first pass binds everything, including the static labels.
 */
package com.evvitia.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.BindingConversions;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;
import com.evvitia.generated.callback.OnClickListener;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Car;
import com.evvitia.models.CarGroup;
import com.evvitia.models.CarStatus;
import com.evvitia.models.VehicleType;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that each OnClickListener built with this as its target
 * and an integer id (1, 2 or 3) calls back into _internalCallbackOnClick with that id, which then
 * picks the view-model action.
 */
public class VehicleViewLayoutBindingImpl extends VehicleViewLayoutBinding implements OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null here and resolves every view
     * directly from the root hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider is found by resource id; mapBindings stores it at index 46, which the
        // constructor passes on to the parent as the last view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 46);
    }
    /**
     * One listener object is created lazily and reused on every rebind; executeBindings points it
     * at the current view model through setValue instead of allocating a new listener each pass.
     */
    private OnClickListenerImpl mVmShowCarHistoryAndroidViewViewOnClickListener;
    /**
     * Bit legend: 0x1 vm replaced or fully changed, 0x2 vm.vehicle changed, 0x4 vm.chooseIcon
     * changed, 0x8 vm.isLoading changed, 0x10 visible set, 0x20 behavior set, 0x40 full rebind. It
     * starts as -1 (all bits) until the constructor's invalidateAll overwrites it with 0x40.
     * Higher bits exist only in executeBindings' local copy and never land here.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds the view at index N of the bindings array. The plain View
     * fields (14, 17, 20, 23, 26, 29, 32, 35, 38, 41, 44) always get the same visibility flag as
     * the two views just before them, so each row of label, value and trailing view appears or
     * disappears together.
     */
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final View mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final View mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView19;
    private final View mboundView20;
    private final TextView mboundView21;
    private final TextView mboundView22;
    private final View mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView25;
    private final View mboundView26;
    private final TextView mboundView27;
    private final TextView mboundView28;
    private final View mboundView29;
    private final TextView mboundView30;
    private final TextView mboundView31;
    private final View mboundView32;
    private final TextView mboundView33;
    private final TextView mboundView34;
    private final View mboundView35;
    private final TextView mboundView36;
    private final TextView mboundView37;
    private final View mboundView38;
    private final TextView mboundView39;
    private final TextView mboundView40;
    private final View mboundView41;
    private final TextView mboundView42;
    private final TextView mboundView43;
    private final View mboundView44;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback46;

    public VehicleViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root hierarchy and fills a 47-slot array, placing tagged views at
        // their index and the divider at the index given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private VehicleViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register (0 vm, 1 vm.vehicle, 2
        // vm.chooseIcon, 3 vm.isLoading), and it must match the cases in onFieldChange; the
        // remaining arguments are the views the parent binding exposes as named fields.
        super(bindingComponent, root, 4
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (Button) bindings[45]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[46]
            );
        // Clearing each view's tag drops the layout marker mapBindings used to find the view, so
        // the tag is free for other code once binding has been set up.
        this.buttonOrderService.setTag(null);
        this.buttonViewIssues.setTag(null);
        this.buttonVinLookUp.setTag(null);
        this.carHistoryBtn.setTag(null);
        this.carVinLabel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (View) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textViewVin.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 3);
        mCallback45 = new OnClickListener(this, 1);
        mCallback46 = new OnClickListener(this, 2);
        // Runs last because it requests a rebind that reads the view fields and callbacks assigned
        // above; the first executeBindings pass then sees 0x40 and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask tested in executeBindings,
                // so it alone forces every section to run and any other pending bits add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding counts as pending while any bit is set; executeBindings resets mDirtyFlags
            // to 0 before writing views, after which this returns false until the next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes the three variable ids this layout declares to their typed setters; any other id
        // leaves the binding untouched and returns false, so callers can tell the variable does
        // not belong to this layout.
        if (68 == variableId) {
            setVm((VehicleDetailFragmentVM) variable);
        }
        else if (67 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (6 == variableId) {
            setBehavior((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(VehicleDetailFragmentVM Vm) {
        // Registering the view model in slot 0 makes its change notices arrive at onFieldChange
        // case 0; registering a new object in the same slot replaces the old registration, so a
        // previous view model stops marking this binding dirty.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own vm property before the rebind is scheduled; the
        // rebind itself happens later in executeBindings, not inside this call.
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean visible) {
        // Bit 0x10 only appears in the 0x50 mask, so toggling visibility re-reads nothing from the
        // view model and only rewrites the root view's visibility.
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setBehavior(String behavior) {
        // Bit 0x20 is in the 0x63 mask but not 0x43, so a behavior change re-reads the vehicle,
        // hours and mileage and rewrites the heavy/mileage rows, while the label texts, colours
        // and margins stay as last written.
        this.mBehavior = behavior;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in setVm (0) and executeBindings (1, 2,
        // 3); a true return tells the base class that a dirty bit was set and a rebind should be
        // scheduled, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((VehicleDetailFragmentVM) object, fieldId);
            case 1 :
                return onChangeVmVehicle((ObservableField<Car>) object, fieldId);
            case 2 :
                return onChangeVmChooseIcon((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(VehicleDetailFragmentVM Vm, int fieldId) {
        // Only fieldId 0, the id a whole-object change notice carries, marks the view model dirty;
        // a notice naming a single property of the view model is ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVehicle(ObservableField<Car> VmVehicle, int fieldId) {
        // Field id 0 is what ObservableField.set sends; bit 0x2 then re-runs the vehicle read
        // (mask 0x63), the detail rows (0x43) and the VIN-lookup visibility (0x4b).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChooseIcon(ObservableBoolean VmChooseIcon, int fieldId) {
        // Bit 0x4 only reaches the 0x45 mask, so a chooseIcon change just swaps the VIN-lookup
        // button's drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLoading(ObservableBoolean VmIsLoading, int fieldId) {
        // Bit 0x8 only reaches the 0x4b mask, so a loading change recomputes whether the
        // VIN-lookup button is shown without rewriting any vehicle rows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step; a change that arrives while views
        // are being written sets fresh bits in mDirtyFlags for the next pass instead of being
        // wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three bound variables are read into locals once so the whole pass works from one
        // consistent set of values, even if a setter runs on another thread meanwhile.
        VehicleDetailFragmentVM vm = mVm;
        boolean visible = mVisible;
        String behavior = mBehavior;
        float licenseMargin = 0.0F;
        String trim;
        boolean licenseEmpty;
        boolean hasPurchaseAt;
        boolean hasGroups;
        boolean nicknameEmpty;
        int vinLabelColor;
        boolean trimNotOther;
        boolean hasVehicleType;
        boolean nicknameNotEmpty;
        String chassis;
        String mileage;
        boolean hasHours;
        boolean mileageEmpty;
        boolean mileageNotEmpty;
        String maker;
        String vehicleTypeName;
        int nicknameColor;
        int mileageColor;
        List<CarGroup> groups;
        float nicknameMargin;
        boolean engineNotEmpty;
        String year;
        String license;
        OnClickListenerImpl showCarHistoryListener;
        boolean notLoading;
        boolean vinNotEmpty;
        String engine;
        String model;
        Drawable vinLookUpDrawable;
        float mileageMargin;
        int licenseColor;
        boolean licenseNotEmpty;
        boolean vinEmpty;
        boolean chassisNotEmpty;
        Car car;
        String nickname;
        float vinMargin;
        String carStatusName;
        boolean hasCarStatus;
        ObservableField<Car> vehicle;
        String hours;
        String purchaseAt;
        String vin;

        // Mask 0x6f is every input bit except 0x10; when only visible changed, every derived value
        // falls to the defaults in the final else branch and only the root visibility block writes
        // anything.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Mask 0x63 covers vm, vehicle, behavior and full passes, the cases in which the car
            // or its hours and mileage can matter.
            if ((dirtyFlags & 0x63L) != 0) {
                if (vm != null) {
                    // read vm.vehicle
                    vehicle = vm.vehicle;
                } else {
                    vehicle = null;
                }
                // Registers the current ObservableField in slot 1 so later set calls on it come
                // back as bit 0x2; when the view model is null, vehicle is null and the slot is
                // cleared.
                updateRegistration(1, vehicle);

                if (vehicle != null) {
                    // read vm.vehicle.get()
                    car = vehicle.get();
                } else {
                    car = null;
                }

                // Mask 0x43 leaves out behavior, so a behavior-only pass skips reading the car's
                // descriptive fields and takes the default branch below.
                long carFlags = dirtyFlags & 0x43L;
                if (carFlags != 0) {
                    CarStatus carStatus;
                    VehicleType vehicleType;
                    if (car != null) {
                        year = car.getYear();
                        license = car.getLicense();
                        vin = car.getVin();
                        purchaseAt = car.getPurchaseAt();
                        groups = car.getGroups();
                        carStatus = car.getCarStatus();
                        maker = car.getMaker();
                        trim = car.getTrim();
                        engine = car.getEngine();
                        vehicleType = car.getVehicleType();
                        model = car.getModel();
                        nickname = car.getNickname();
                        chassis = car.getChassis();
                    } else {
                        trim = null;
                        year = null;
                        license = null;
                        vin = null;
                        purchaseAt = null;
                        groups = null;
                        carStatus = null;
                        maker = null;
                        engine = null;
                        vehicleType = null;
                        model = null;
                        nickname = null;
                        chassis = null;
                    }

                    // read vehicle.license.isEmpty()
                    if (license != null) {
                        licenseEmpty = license.isEmpty();
                    } else {
                        licenseEmpty = false;
                    }
                    if (carFlags != 0) {
                        if (licenseEmpty) {
                            // These bits record which branch was taken and exist only in the local
                            // dirtyFlags copy; the same pattern follows for vin, purchaseAt,
                            // groups and nickname.
                            dirtyFlags |= 0x400L | 0x1000000L | 0x100000000L;
                        } else {
                            dirtyFlags |= 0x200L | 0x800000L | 0x80000000L;
                        }
                    }

                    // read vehicle.vin.isEmpty()
                    if (vin != null) {
                        vinEmpty = vin.isEmpty();
                    } else {
                        vinEmpty = false;
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        if (vinEmpty) {
                            dirtyFlags |= 0x10000L | 0x400000000L | 0x4000000000L;
                        } else {
                            dirtyFlags |= 0x8000L | 0x200000000L | 0x2000000000L;
                        }
                    }

                    // Presence checks for purchaseAt and groups set bits 0x40000000000 and 0x4000,
                    // which later allow the isEmpty tests for the service-date and group rows.
                    hasPurchaseAt = purchaseAt != null;
                    hasGroups = groups != null;
                    if ((dirtyFlags & 0x43L) != 0) {
                        if (hasPurchaseAt) {
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        if (hasGroups) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }

                    if (carStatus != null) {
                        // read vehicle.carStatus.name
                        carStatusName = carStatus.getName();
                    } else {
                        carStatusName = null;
                    }

                    // read vehicle.trim.equals("Other")
                    boolean trimIsOther = trim != null ? trim.equals("Other") : false;
                    // read vehicle.engine.isEmpty()
                    boolean engineEmpty = engine != null ? engine.isEmpty() : false;
                    if (vehicleType != null) {
                        // read vehicle.vehicleType.name
                        vehicleTypeName = vehicleType.getName();
                    } else {
                        vehicleTypeName = null;
                    }

                    // read vehicle.nickname.isEmpty()
                    if (nickname != null) {
                        nicknameEmpty = nickname.isEmpty();
                    } else {
                        nicknameEmpty = false;
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        if (nicknameEmpty) {
                            dirtyFlags |= 0x1000L | 0x4000000L | 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x800L | 0x2000000L | 0x800000000L;
                        }
                    }

                    // read vehicle.chassis.isEmpty()
                    boolean chassisEmpty = chassis != null ? chassis.isEmpty() : false;

                    // Example of the empty/non-empty styling shared by license, VIN, nickname and
                    // mileage: license "" gives large_label_margin, light_grey and later
                    // license_placeholder text, while "ABC123" gives small_label_margin,
                    // light_grey4 and the value itself.
                    Resources resources = mboundView31.getResources();
                    if (licenseEmpty) {
                        licenseMargin = resources.getDimension(R.dimen.large_label_margin);
                    } else {
                        licenseMargin = resources.getDimension(R.dimen.small_label_margin);
                    }
                    if (licenseEmpty) {
                        licenseColor = getColorFromResource(mboundView31, R.color.light_grey);
                    } else {
                        licenseColor = getColorFromResource(mboundView31, R.color.light_grey4);
                    }
                    licenseNotEmpty = !licenseEmpty;
                    vinLabelColor = vinEmpty ? getColorFromResource(carVinLabel, R.color.light_grey)
                            : getColorFromResource(carVinLabel, R.color.light_grey4);
                    vinNotEmpty = !vinEmpty;
                    // The condition is inverted against the neighbouring lines but gives the same
                    // pairing: a non-empty VIN gets small_label_margin and an empty one
                    // large_label_margin.
                    vinMargin = carVinLabel.getResources().getDimension(!vinEmpty ? R.dimen.small_label_margin : R.dimen.large_label_margin);
                    // The status row depends on the status name, not on the status object, so a
                    // status whose getName returns null hides the row just like a missing status;
                    // the vehicle-type row follows the same rule.
                    hasCarStatus = carStatusName != null;
                    trimNotOther = !trimIsOther;
                    engineNotEmpty = !engineEmpty;
                    hasVehicleType = vehicleTypeName != null;
                    nicknameNotEmpty = !nicknameEmpty;
                    nicknameColor = getColorFromResource(mboundView34,
                            nicknameEmpty ? R.color.light_grey : R.color.light_grey4);
                    if (nicknameEmpty) {
                        nicknameMargin = mboundView34.getResources().getDimension(R.dimen.large_label_margin);
                    } else {
                        nicknameMargin = mboundView34.getResources().getDimension(R.dimen.small_label_margin);
                    }
                    chassisNotEmpty = !chassisEmpty;
                } else {
                    // Behavior-only pass: every descriptive value goes to its default, but none of
                    // these defaults reach the views, because the 0x43 write block does not run in
                    // this pass.
                    nicknameMargin = 0.0F;
                    licenseMargin = 0.0F;
                    vinMargin = 0.0F;
                    licenseColor = 0;
                    trimNotOther = false;
                    vinNotEmpty = false;
                    hasCarStatus = false;
                    trim = null;
                    vinLabelColor = 0;
                    vinEmpty = false;
                    engineNotEmpty = false;
                    year = null;
                    license = null;
                    vin = null;
                    purchaseAt = null;
                    groups = null;
                    carStatusName = null;
                    maker = null;
                    engine = null;
                    vehicleTypeName = null;
                    model = null;
                    nickname = null;
                    licenseEmpty = false;
                    hasPurchaseAt = false;
                    hasGroups = false;
                    nicknameEmpty = false;
                    chassisNotEmpty = false;
                    licenseNotEmpty = false;
                    hasVehicleType = false;
                    nicknameNotEmpty = false;
                    chassis = null;
                    nicknameColor = 0;
                }

                // Hours and mileage are read under the wider 0x63 mask because the heavy and
                // mileage rows depend on behavior as well as on the car.
                if (car != null) {
                    // read vehicle.hours
                    hours = car.getHours();
                    // read vehicle.mileage
                    mileage = car.getMileage();
                } else {
                    hours = null;
                    mileage = null;
                }

                // Bit 0x10000000000 marks that hours is non-null; without it the "0" comparison
                // that computes hoursNotZero is skipped and hoursNotZero stays false.
                hasHours = hours != null;
                if ((dirtyFlags & 0x63L) != 0) {
                    if (hasHours) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }

                // read vehicle.mileage.isEmpty()
                if (mileage != null) {
                    mileageEmpty = mileage.isEmpty();
                } else {
                    mileageEmpty = false;
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (mileageEmpty) {
                        dirtyFlags |= 0x10000000L | 0x40000000L | 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x20000000L | 0x80000000000L;
                    }
                }
                mileageNotEmpty = !mileageEmpty;
                if ((dirtyFlags & 0x63L) != 0) {
                    if (mileageNotEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Margin and colour of the mileage value are only recomputed in 0x43 passes, in
                // step with the write block that applies them.
                if ((dirtyFlags & 0x43L) != 0) {
                    mileageMargin = mboundView40.getResources()
                            .getDimension(mileageEmpty ? R.dimen.large_label_margin : R.dimen.small_label_margin);
                    if (mileageEmpty) {
                        mileageColor = getColorFromResource(mboundView40, R.color.light_grey);
                    } else {
                        mileageColor = getColorFromResource(mboundView40, R.color.light_grey4);
                    }
                } else {
                    mileageMargin = 0.0F;
                    mileageColor = 0;
                }
            } else {
                // Reached when only chooseIcon or isLoading changed; vehicle values fall to
                // defaults, and the VIN block further down re-reads the car if the not-loading bit
                // is set.
                nicknameMargin = 0.0F;
                mileageMargin = 0.0F;
                vinMargin = 0.0F;
                vehicle = null;
                trimNotOther = false;
                vinNotEmpty = false;
                mileageColor = 0;
                trim = null;
                hasCarStatus = false;
                vinLabelColor = 0;
                car = null;
                vinEmpty = false;
                licenseColor = 0;
                engineNotEmpty = false;
                year = null;
                license = null;
                vin = null;
                purchaseAt = null;
                groups = null;
                carStatusName = null;
                maker = null;
                engine = null;
                vehicleTypeName = null;
                model = null;
                nickname = null;
                licenseEmpty = false;
                hasPurchaseAt = false;
                hasGroups = false;
                nicknameEmpty = false;
                chassisNotEmpty = false;
                licenseNotEmpty = false;
                hasVehicleType = false;
                nicknameNotEmpty = false;
                chassis = null;
                hours = null;
                nicknameColor = 0;
                mileage = null;
                hasHours = false;
                mileageEmpty = false;
                mileageNotEmpty = false;
            }

            // With a non-null view model the shared listener is pointed at it; with a null one the
            // local stays null and the car-history button's listener is cleared when written in
            // the 0x41 block.
            if ((dirtyFlags & 0x41L) != 0 && vm != null) {
                // read vm::showCarHistory
                if (mVmShowCarHistoryAndroidViewViewOnClickListener == null) {
                    mVmShowCarHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                showCarHistoryListener = mVmShowCarHistoryAndroidViewViewOnClickListener.setValue(vm);
            } else {
                showCarHistoryListener = null;
            }

            // Registers vm.chooseIcon in slot 2; a missing observable reads as false, which gives
            // a null drawable, and true loads ic_data_vin through AppCompatResources so vector
            // drawables resolve on older platform versions.
            long chooseIconFlags = dirtyFlags & 0x45L;
            if (chooseIconFlags != 0) {
                ObservableBoolean chooseIcon;
                if (vm != null) {
                    // read vm.chooseIcon
                    chooseIcon = vm.chooseIcon;
                } else {
                    chooseIcon = null;
                }
                updateRegistration(2, chooseIcon);
                boolean chooseIconValue;
                if (chooseIcon != null) {
                    // read vm.chooseIcon.get()
                    chooseIconValue = chooseIcon.get();
                } else {
                    chooseIconValue = false;
                }
                if (chooseIconFlags != 0) {
                    dirtyFlags |= chooseIconValue ? 0x100L : 0x80L;
                }
                if (chooseIconValue) {
                    vinLookUpDrawable = AppCompatResources.getDrawable(buttonVinLookUp.getContext(), R.drawable.ic_data_vin);
                } else {
                    vinLookUpDrawable = null;
                }
            } else {
                vinLookUpDrawable = null;
            }

            // Mask 0x4b includes vehicle and vm changes as well as isLoading, so VIN-lookup
            // visibility also follows a new car's VIN; a missing isLoading counts as not loading,
            // and bit 0x1000000000000 then triggers the VIN re-read below.
            long isLoadingFlags = dirtyFlags & 0x4bL;
            if (isLoadingFlags != 0) {
                ObservableBoolean isLoading;
                if (vm != null) {
                    // read vm.isLoading
                    isLoading = vm.isLoading;
                } else {
                    isLoading = null;
                }
                updateRegistration(3, isLoading);
                // read !vm.isLoading.get()
                notLoading = !(isLoading != null ? isLoading.get() : false);
                if (isLoadingFlags != 0) {
                    if (notLoading) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
            } else {
                notLoading = false;
            }
        } else {
            // Visible-only pass: every derived value is left at its default and none of the
            // value-based write blocks run.
            vinMargin = 0.0F;
            mileageMargin = 0.0F;
            nicknameMargin = 0.0F;
            licenseMargin = 0.0F;
            purchaseAt = null;
            vehicleTypeName = null;
            carStatusName = null;
            trimNotOther = false;
            model = null;
            groups = null;
            trim = null;
            hasCarStatus = false;
            hours = null;
            vinLabelColor = 0;
            vehicle = null;
            car = null;
            vinEmpty = false;
            vinNotEmpty = false;
            notLoading = false;
            showCarHistoryListener = null;
            engineNotEmpty = false;
            vinLookUpDrawable = null;
            license = null;
            vin = null;
            year = null;
            mileageColor = 0;
            licenseColor = 0;
            licenseEmpty = false;
            hasPurchaseAt = false;
            hasGroups = false;
            nicknameEmpty = false;
            nickname = null;
            chassisNotEmpty = false;
            licenseNotEmpty = false;
            engine = null;
            hasVehicleType = false;
            nicknameNotEmpty = false;
            chassis = null;
            mileage = null;
            hasHours = false;
            mileageEmpty = false;
            mileageNotEmpty = false;
            maker = null;
            nicknameColor = 0;
        }

        // The "issue-resolve" permission is checked once per detail pass; bit 0x40000 then allows
        // the hasIssues read in the block below.
        long permissionFlags = dirtyFlags & 0x43L;
        if (permissionFlags != 0) {
            if (UserPermissions.existPermission(getRoot().getContext(), "issue-resolve")) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }

        // read !vehicle.hours.equals("0")
        boolean hoursNotZero = (dirtyFlags & 0x10000000000L) != 0 ? !(hours != null ? hours.equals("0") : false) : false;
        boolean hasIssues;
        // Runs when the not-loading bit or the permission bit is set. A loading-only pass skipped
        // the vehicle block and left vin and vinEmpty at defaults, so the car is fetched again
        // here to get the current VIN for the lookup button; registering slot 1 again keeps the
        // same field observed.
        if ((dirtyFlags & 0x1000000040000L) != 0) {
            if (vm != null) {
                vehicle = vm.vehicle;
            }
            updateRegistration(1, vehicle);
            if (vehicle != null) {
                car = vehicle.get();
            }
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                if (car != null) {
                    vin = car.getVin();
                }
                if (vin != null) {
                    vinEmpty = vin.isEmpty();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (vinEmpty) {
                        dirtyFlags |= 0x10000L | 0x400000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x200000000L | 0x2000000000L;
                    }
                }
                vinNotEmpty = !vinEmpty;
            }
            // hasIssues is read only when the user holds "issue-resolve" and a car exists;
            // otherwise the view-issues button gets false.
            if ((dirtyFlags & 0x40000L) != 0 && car != null) {
                // read vehicle.hasIssues
                hasIssues = car.isHasIssues();
            } else {
                hasIssues = false;
            }
        } else {
            hasIssues = false;
        }

        long vehicleFlags = dirtyFlags & 0x43L;
        String mileageText;
        String nicknameText;
        String licenseText;
        if (vehicleFlags != 0) {
            // Empty strings are swapped for localized placeholders, a null value stays null, and
            // any other value is shown as is.
            mileageText = mileageEmpty ? mboundView40.getResources().getString(R.string.mileage_placeholder) : mileage;
            licenseText = licenseEmpty ? mboundView31.getResources().getString(R.string.license_placeholder) : license;
            nicknameText = nicknameEmpty ? mboundView34.getResources().getString(R.string.nickname_placeholder) : nickname;
        } else {
            licenseText = null;
            nicknameText = null;
            mileageText = null;
        }

        boolean notHeavy;
        boolean isHeavy;
        // This first isHeavy value is computed only when mileage counts as not empty; notHeavy is
        // derived from it and later also requires non-empty mileage.
        if ((dirtyFlags & 0x400000L) != 0) {
            // read behavior.equals("heavy")
            if (behavior != null) {
                isHeavy = behavior.equals("heavy");
            } else {
                isHeavy = false;
            }
            notHeavy = !isHeavy;
        } else {
            isHeavy = false;
            notHeavy = false;
        }

        boolean groupsNotEmpty;
        // A null list would give true here, but hasGroups clears it below; example: null or empty
        // groups give false and hide the group row, while a one-element list gives true.
        if ((dirtyFlags & 0x4000L) != 0) {
            groupsNotEmpty = !(groups != null ? groups.isEmpty() : false);
        } else {
            groupsNotEmpty = false;
        }

        boolean purchaseAtNotEmpty;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            purchaseAtNotEmpty = !(purchaseAt != null ? purchaseAt.isEmpty() : false);
        } else {
            purchaseAtNotEmpty = false;
        }

        if (vehicleFlags != 0) {
            // Each flag is forced off when its prerequisite is missing: no groups list, no
            // "issue-resolve" permission, or no purchase date.
            if (!hasGroups) {
                groupsNotEmpty = false;
            }
            if (!UserPermissions.existPermission(getRoot().getContext(), "issue-resolve")) {
                hasIssues = false;
            }
            if (!hasPurchaseAt) {
                purchaseAtNotEmpty = false;
            }
            if (vehicleFlags != 0) {
                // Bit 0x100000 is set only when the list is non-null and non-empty, which is what
                // lets groups.get(0) run below without meeting an empty list.
                dirtyFlags |= groupsNotEmpty ? 0x100000L : 0x80000L;
            }
        } else {
            hasIssues = false;
            groupsNotEmpty = false;
            purchaseAtNotEmpty = false;
        }

        long mileageFlags = dirtyFlags & 0x63L;
        // Mileage rows need non-empty mileage and the heavy row needs present hours; bit
        // 0x400000000000 marks non-zero hours and triggers the isHeavy re-check below.
        if (mileageFlags != 0) {
            if (!mileageNotEmpty) {
                notHeavy = false;
            }
            if (!hasHours) {
                hoursNotZero = false;
            }
            if (mileageFlags != 0) {
                dirtyFlags |= hoursNotZero ? 0x400000000000L : 0x200000000000L;
            }
        } else {
            hoursNotZero = false;
            notHeavy = false;
        }

        // Example: isLoading true hides the VIN-lookup button; false with an empty VIN also hides
        // it; false with a non-empty VIN shows it. Passes that did not touch vm, vehicle or
        // isLoading leave its visibility as it was.
        boolean loadingChanged = (dirtyFlags & 0x4bL) != 0;
        boolean showVinLookUp;
        if (loadingChanged && notLoading) {
            showVinLookUp = vinNotEmpty;
        } else {
            showVinLookUp = false;
        }

        long vinFlags = dirtyFlags & 0x43L;
        // For an empty VIN the local vin is replaced by the placeholder string, so carVinLabel
        // receives placeholder text while its visibility flag vinNotEmpty is false.
        if (vinFlags != 0) {
            if (vinEmpty) {
                vin = carVinLabel.getResources().getString(R.string.vin_placeholder);
            }
        } else {
            vin = null;
        }

        String groupName;
        // Only the first group's name is shown; later entries are ignored.
        if ((dirtyFlags & 0x100000L) != 0) {
            CarGroup group;
            if (groups != null) {
                // read vehicle.groups.get(0)
                group = groups.get(0);
            } else {
                group = null;
            }
            if (group != null) {
                groupName = group.getName();
            } else {
                groupName = null;
            }
        } else {
            groupName = null;
        }

        if ((dirtyFlags & 0x400000000000L) != 0 && behavior != null) {
            isHeavy = behavior.equals("heavy");
        }
        // When there are no groups the name becomes "" rather than null, so the group text view is
        // blanked in every detail pass.
        if (vinFlags != 0) {
            if (!groupsNotEmpty) {
                groupName = "";
            }
        } else {
            groupName = null;
        }

        // Final heavy rule: behavior "heavy" plus hours present and not "0". Example: "heavy",
        // hours "120", mileage "" shows the hours row and hides the mileage row; any other
        // behavior with mileage "5000" shows only the mileage row; "heavy" with hours "0" hides
        // both.
        boolean heavyChanged = (dirtyFlags & 0x63L) != 0;
        if (!heavyChanged || !hoursNotZero) {
            isHeavy = false;
        }

        // Runs only on full passes. The "vehicle-select-in-app" check for the order-service button
        // is made only here, so a later permission change shows only after invalidateAll. The
        // star_placeholder labels are format strings that take another label string as their
        // argument.
        if ((dirtyFlags & 0x40L) != 0) {
            buttonOrderService.setVisibility(BindingConversions.convertBooleanToVisibility(UserPermissions.existPermission(getRoot()
                    .getContext(), "vehicle-select-in-app")));
            buttonOrderService.setOnClickListener(mCallback45);
            buttonViewIssues.setOnClickListener(mCallback46);
            buttonVinLookUp.setOnClickListener(mCallback47);
            TextViewBindingAdapter.setText(mboundView10,
                    mboundView10.getResources()
                    .getString(R.string.star_placeholder,
                    mboundView10.getResources().getString(R.string.model_placeholder)));
            TextViewBindingAdapter.setText(mboundView12,
                    mboundView12.getResources()
                    .getString(R.string.star_placeholder,
                    mboundView12.getResources().getString(R.string.trim_placeholder)));
            TextViewBindingAdapter.setText(mboundView15,
                    mboundView15.getResources()
                    .getString(R.string.star_placeholder,
                    mboundView15.getResources().getString(R.string.car_type_label)));
            TextViewBindingAdapter.setText(mboundView18,
                    mboundView18.getResources().getString(R.string.car_status_label));
            TextViewBindingAdapter.setText(mboundView21,
                    mboundView21.getResources()
                    .getString(R.string.star_placeholder,
                    mboundView21.getResources().getString(R.string.car_group_label)));
            TextViewBindingAdapter.setText(mboundView30,
                    mboundView30.getResources().getString(R.string.license_placeholder));
            TextViewBindingAdapter.setText(mboundView33,
                    mboundView33.getResources().getString(R.string.nickname_placeholder));
            TextViewBindingAdapter.setText(mboundView36,
                    mboundView36.getResources().getString(R.string.heavy_mileage_placeholder));
            TextViewBindingAdapter.setText(mboundView39,
                    mboundView39.getResources().getString(R.string.mileage_placeholder));
            TextViewBindingAdapter.setText(mboundView42,
                    mboundView42.getResources().getString(R.string.into_service_on));
            TextViewBindingAdapter.setText(mboundView6,
                    mboundView6.getResources()
                    .getString(R.string.star_placeholder,
                    mboundView6.getResources().getString(R.string.model_year_placeholder)));
            TextViewBindingAdapter.setText(mboundView8,
                    mboundView8.getResources()
                    .getString(R.string.star_placeholder,
                    mboundView8.getResources().getString(R.string.make_placeholder)));
            TextViewBindingAdapter.setText(textViewVin, textViewVin.getResources().getString(R.string.vin_placeholder));
        }
        // Writes all per-vehicle values; each label, value and trailing view in a row share one
        // flag, for example trimNotOther for views 12, 13 and 14.
        if (vinFlags != 0) {
            buttonViewIssues.setVisibility(BindingConversions.convertBooleanToVisibility(hasIssues));
            BindingAdapters.setViewMarginTop(carVinLabel, vinMargin);
            carVinLabel.setVisibility(BindingConversions.convertBooleanToVisibility(vinNotEmpty));
            TextViewBindingAdapter.setText(carVinLabel, vin);
            carVinLabel.setTextColor(vinLabelColor);
            TextViewBindingAdapter.setText(mboundView11, model);
            mboundView12.setVisibility(BindingConversions.convertBooleanToVisibility(trimNotOther));
            TextViewBindingAdapter.setText(mboundView13, trim);
            mboundView13.setVisibility(BindingConversions.convertBooleanToVisibility(trimNotOther));
            mboundView14.setVisibility(BindingConversions.convertBooleanToVisibility(trimNotOther));
            mboundView15.setVisibility(BindingConversions.convertBooleanToVisibility(hasVehicleType));
            TextViewBindingAdapter.setText(mboundView16, vehicleTypeName);
            mboundView16.setVisibility(BindingConversions.convertBooleanToVisibility(hasVehicleType));
            mboundView17.setVisibility(BindingConversions.convertBooleanToVisibility(hasVehicleType));
            mboundView18.setVisibility(BindingConversions.convertBooleanToVisibility(hasCarStatus));
            TextViewBindingAdapter.setText(mboundView19, carStatusName);
            mboundView19.setVisibility(BindingConversions.convertBooleanToVisibility(hasCarStatus));
            mboundView20.setVisibility(BindingConversions.convertBooleanToVisibility(hasCarStatus));
            mboundView21.setVisibility(BindingConversions.convertBooleanToVisibility(groupsNotEmpty));
            TextViewBindingAdapter.setText(mboundView22, groupName);
            mboundView22.setVisibility(BindingConversions.convertBooleanToVisibility(groupsNotEmpty));
            mboundView23.setVisibility(BindingConversions.convertBooleanToVisibility(groupsNotEmpty));
            mboundView24.setVisibility(BindingConversions.convertBooleanToVisibility(chassisNotEmpty));
            TextViewBindingAdapter.setText(mboundView25, chassis);
            mboundView25.setVisibility(BindingConversions.convertBooleanToVisibility(chassisNotEmpty));
            mboundView26.setVisibility(BindingConversions.convertBooleanToVisibility(chassisNotEmpty));
            mboundView27.setVisibility(BindingConversions.convertBooleanToVisibility(engineNotEmpty));
            TextViewBindingAdapter.setText(mboundView28, engine);
            mboundView28.setVisibility(BindingConversions.convertBooleanToVisibility(engineNotEmpty));
            mboundView29.setVisibility(BindingConversions.convertBooleanToVisibility(engineNotEmpty));
            mboundView30.setVisibility(BindingConversions.convertBooleanToVisibility(licenseNotEmpty));
            BindingAdapters.setViewMarginTop(mboundView31, licenseMargin);
            TextViewBindingAdapter.setText(mboundView31, licenseText);
            mboundView31.setTextColor(licenseColor);
            mboundView31.setVisibility(BindingConversions.convertBooleanToVisibility(licenseNotEmpty));
            mboundView32.setVisibility(BindingConversions.convertBooleanToVisibility(licenseNotEmpty));
            mboundView33.setVisibility(BindingConversions.convertBooleanToVisibility(nicknameNotEmpty));
            BindingAdapters.setViewMarginTop(mboundView34, nicknameMargin);
            TextViewBindingAdapter.setText(mboundView34, nicknameText);
            mboundView34.setTextColor(nicknameColor);
            mboundView34.setVisibility(BindingConversions.convertBooleanToVisibility(nicknameNotEmpty));
            mboundView35.setVisibility(BindingConversions.convertBooleanToVisibility(nicknameNotEmpty));
            TextViewBindingAdapter.setText(mboundView37, hours);
            BindingAdapters.setViewMarginTop(mboundView40, mileageMargin);
            TextViewBindingAdapter.setText(mboundView40, mileageText);
            mboundView40.setTextColor(mileageColor);
            mboundView42.setVisibility(BindingConversions.convertBooleanToVisibility(purchaseAtNotEmpty));
            TextViewBindingAdapter.setText(mboundView43, purchaseAt);
            mboundView43.setVisibility(BindingConversions.convertBooleanToVisibility(purchaseAtNotEmpty));
            mboundView44.setVisibility(BindingConversions.convertBooleanToVisibility(purchaseAtNotEmpty));
            TextViewBindingAdapter.setText(mboundView7, year);
            TextViewBindingAdapter.setText(mboundView9, maker);
            textViewVin.setVisibility(BindingConversions.convertBooleanToVisibility(vinNotEmpty));
        }
        // The VIN-lookup drawable changes only when vm or chooseIcon changed or on a full pass.
        if ((dirtyFlags & 0x45L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(buttonVinLookUp, vinLookUpDrawable);
        }
        if (loadingChanged) {
            buttonVinLookUp.setVisibility(BindingConversions.convertBooleanToVisibility(showVinLookUp));
        }
        // Re-set whenever vm changes; a null listener leaves the car-history button without a
        // click handler.
        if ((dirtyFlags & 0x41L) != 0) {
            carHistoryBtn.setOnClickListener(showCarHistoryListener);
        }
        // Root visibility follows the visible variable alone, independent of the view model.
        if ((dirtyFlags & 0x50L) != 0) {
            mboundView0.setVisibility(BindingConversions.convertBooleanToVisibility(visible));
        }
        // Heavy rows (36–38) and mileage rows (39–41) are always written together in the same
        // pass, from isHeavy and notHeavy.
        if (heavyChanged) {
            mboundView36.setVisibility(BindingConversions.convertBooleanToVisibility(isHeavy));
            mboundView37.setVisibility(BindingConversions.convertBooleanToVisibility(isHeavy));
            mboundView38.setVisibility(BindingConversions.convertBooleanToVisibility(isHeavy));
            mboundView39.setVisibility(BindingConversions.convertBooleanToVisibility(notHeavy));
            mboundView40.setVisibility(BindingConversions.convertBooleanToVisibility(notHeavy));
            mboundView41.setVisibility(BindingConversions.convertBooleanToVisibility(notHeavy));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // mVm is read at click time, so a view model set after binding is the one called; a
            // null view model makes the click do nothing. Cases 1 and 2 follow the same pattern
            // for the order-service and view-issues buttons.
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull3 = false;
                // vm
                VehicleDetailFragmentVM vm3 = null;

                vm3 = mVm;

                vmJavaLangObjectNull3 = (vm3) != (null);
                if (vmJavaLangObjectNull3) {
                    vm3.vinLookUp();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull1 = false;
                // vm
                VehicleDetailFragmentVM vm1 = null;

                vm1 = mVm;

                vmJavaLangObjectNull1 = (vm1) != (null);
                if (vmJavaLangObjectNull1) {
                    vm1.orderService();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull2 = false;
                // vm
                VehicleDetailFragmentVM vm2 = null;

                vm2 = mVm;

                vmJavaLangObjectNull2 = (vm2) != (null);
                if (vmJavaLangObjectNull2) {
                    vm2.viewIssues();
                }
                break;
            }
        }
    }

    /**
     * Holds one view model reference and forwards clicks to its showCarHistory; executeBindings
     * keeps one instance and retargets it on each vm pass.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private VehicleDetailFragmentVM value;
        public OnClickListenerImpl setValue(VehicleDetailFragmentVM value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener instead of
            // one that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on unchanged; within this class setValue is only called
            // with a non-null view model, so value is set whenever this instance is installed as a
            // listener.
            this.value.showCarHistory(arg0);
        }
    }
}
