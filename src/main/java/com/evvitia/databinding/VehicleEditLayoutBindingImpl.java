/*
 * Binds a vehicle edit form to a VehicleDetailFragmentVM, writing VM observables and the current
 * Car's fields into spinners, text inputs, a switch and buttons, and copying user edits back
 * through inverse text listeners. Observables are registered in slots 0–24; a change to any of
 * them, or a call to setVm, setVisible or setBehavior, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock, recomputes only
 * the values whose masks are hit, and writes them to the views. Clicks reach the VM through three
 * numbered callbacks or three small forwarding listener wrappers.
 */
package com.evvitia.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.BindingConversions;
import com.evvitia.binding_version.odometer_view.DecimalDigitsInputFilter;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Car;

/**
 * Implements the callback Listener interface so the three numbered OnClickListener instances built
 * in the constructor can hand their source id back to _internalCallbackOnClick on this binding.
 */
public class VehicleEditLayoutBindingImpl extends VehicleEditLayoutBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts, so mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, so mapBindings still places them at
     * a fixed index of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Puts the other-info layout at index 35, the last of the 36 slots that the public
        // constructor asks mapBindings to fill; the constructor passes bindings[35] to the
        // superclass but never clears its tag.
        sViewsWithIds.put(R.id.linear_layout_other_info_vehicle, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N]; for example mboundView13 is the year text input,
     * which is written from Car.getYear and read back by mboundView13androidTextAttrChanged.
     * mboundView11 is shown only when behavior equals "heavy".
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Text layout around mboundView13; its hint is the year label passed through the
     * star_placeholder format string during the first full bind.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView12;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView13;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView14;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView15;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView16;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView17;
    /**
     * Container for the VIN row, shown or hidden from showVinSection each time the behavior
     * section of executeBindings runs.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Chassis layout; its visibility comes from chassisVisible and is written only when the
     * vehicle, behavior, isNewCar, vm or full-rebind bits are set.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView21;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView22;
    /**
     * Engine layout; its visibility comes from engineVisible under the same mask as the chassis
     * layout.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView23;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView24;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView25;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView26;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView27;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView28;
    /**
     * Mileage layout; shown whenever behavior is not "heavy", and its error text is taken from
     * vm.mileageErrorMessage.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView29;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView30;
    /**
     * Hours layout; shown only when behavior equals "heavy", and its error text is taken from
     * vm.hoursErrorMessage.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView31;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView32;
    /**
     * Purchase date field; it has no text watcher, so it is only written from Car.getPurchaseAt,
     * and a click goes through mCallback3 to openDataPicker.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView33;
    // listeners
    private OnClickListenerImpl mVmDeleteVehicleAndroidViewViewOnClickListener;
    /**
     * Listener wrappers are created lazily on the first rebind that has a non-null vm and then
     * reused, with setValue pointing them at whichever vm is current.
     */
    private OnListenerTextChangedImpl mVmVerifyVinCodeComRalsatraFleetOnListenerTextChanged;
    private OnCheckedChangeListenerImpl mVmOnTypeSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener brandsSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedMake.get()
            //         is vm.selectedMake.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(brandsSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Copies the make spinner's current text into vm.selectedMake; when vm or the field is
            // null the edit is dropped and nothing else happens.
            if (vm != null) {
                ObservableField<String> vmSelectedMake = vm.selectedMake;
                if (vmSelectedMake != null) {
                    // set() makes the field notify its registered listener, which reaches
                    // onFieldChange slot 3, sets bit 0x8 and schedules a rebind; that rebind
                    // writes the same text back, and TextViewBindingAdapter.setText skips text
                    // equal to what is shown, so no edit loop forms.
                    vmSelectedMake.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener groupSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedGroup.get()
            //         is vm.selectedGroup.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(groupSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Same pattern as the make spinner, targeting vm.selectedGroup, whose change later
            // sets bit 0x100 through slot 8.
            if (vm != null) {
                ObservableField<String> vmSelectedGroup = vm.selectedGroup;
                if (vmSelectedGroup != null) {
                    vmSelectedGroup.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView13androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getYear()
            //         is vm.vehicle.get().setYear((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Year edits go into the Car currently held by vm.vehicle rather than into an
            // observable field; if vm, vm.vehicle or the Car is null the text is discarded.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        // The setter changes the Car in place; it does not call set() on
                        // vm.vehicle here, so this step alone does not mark slot 17 dirty.
                        vmVehicleGet.setYear(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView15androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getMaker()
            //         is vm.vehicle.get().setMaker((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Maker edits follow the same null chain as the year field, ending in Car.setMaker.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setMaker(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView17androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getModel()
            //         is vm.vehicle.get().setModel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView17);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Model edits follow the same null chain, ending in Car.setModel.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setModel(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView22androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getChassis()
            //         is vm.vehicle.get().setChassis((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView22);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Chassis edits follow the same null chain; the chassis row's visibility is only
            // recomputed when one of the mask 0x18020042 bits is set, not by typing here.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setChassis(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView24androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getEngine()
            //         is vm.vehicle.get().setEngine((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView24);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Engine edits follow the same null chain; as with chassis, typing does not by itself
            // recompute the engine row's visibility.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setEngine(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView26androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getLicense()
            //         is vm.vehicle.get().setLicense((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView26);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // License edits follow the same null chain, ending in Car.setLicense.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setLicense(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView28androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getNickname()
            //         is vm.vehicle.get().setNickname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView28);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Nickname edits follow the same null chain, ending in Car.setNickname.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setNickname(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView30androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getMileage()
            //         is vm.vehicle.get().setMileage((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView30);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Mileage text has already passed the vehicleInputFilter attached to mboundView30
            // before it reaches Car.setMileage.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setMileage(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView32androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getHours()
            //         is vm.vehicle.get().setHours((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView32);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Hours text has already passed the heavyInputFilter attached to mboundView32 before
            // it reaches Car.setHours.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setHours(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener modelsSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedModel.get()
            //         is vm.selectedModel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(modelsSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Copies the model spinner text into vm.selectedModel, which notifies slot 9 and sets
            // bit 0x200.
            if (vm != null) {
                ObservableField<String> vmSelectedModel = vm.selectedModel;
                if (vmSelectedModel != null) {
                    vmSelectedModel.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener statusSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedStatus.get()
            //         is vm.selectedStatus.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(statusSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Copies the status spinner text into vm.selectedStatus, which notifies slot 20 and
            // sets bit 0x100000.
            if (vm != null) {
                ObservableField<String> vmSelectedStatus = vm.selectedStatus;
                if (vmSelectedStatus != null) {
                    vmSelectedStatus.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchCompatLoadPrevandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.type.get()
            //         is vm.type.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(switchCompatLoadPrev);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Reads the switch's label text, not its checked state, into vm.type; the checked
            // state is bound one-way from vm.isAsset.
            if (vm != null) {
                ObservableField<String> vmType = vm.type;
                if (vmType != null) {
                    vmType.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textInputEditTextVinCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.vehicle.get().getVin()
            //         is vm.vehicle.get().setVin((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextVinCode);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // VIN edits go into Car.setVin; a separate VIN change listener attached during rebinds
            // calls vm.verifyVinCode when the text changes.
            if (vm != null) {
                ObservableField<Car> vmVehicle = vm.vehicle;
                if (vmVehicle != null) {
                    Car vmVehicleGet = vmVehicle.get();
                    if (vmVehicleGet != null) {
                        vmVehicleGet.setVin(callbackArg_0);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener trimSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedTrim.get()
            //         is vm.selectedTrim.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(trimSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Copies the trim spinner text into vm.selectedTrim, which notifies slot 19 and sets
            // bit 0x80000.
            if (vm != null) {
                ObservableField<String> vmSelectedTrim = vm.selectedTrim;
                if (vmSelectedTrim != null) {
                    vmSelectedTrim.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener typeSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedType.get()
            //         is vm.selectedType.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(typeSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Copies the type spinner text into vm.selectedType, which notifies slot 14 and sets
            // bit 0x4000.
            if (vm != null) {
                ObservableField<String> vmSelectedType = vm.selectedType;
                if (vmSelectedType != null) {
                    vmSelectedType.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener yearsSpinnerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selectedYear.get()
            //         is vm.selectedYear.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(yearsSpinner);
            // localize variables for thread safety
            VehicleDetailFragmentVM vm = mVm;
            // Copies the years spinner text into vm.selectedYear, which notifies slot 2 and sets
            // bit 0x4.
            if (vm != null) {
                ObservableField<String> vmSelectedYear = vm.selectedYear;
                if (vmSelectedYear != null) {
                    vmSelectedYear.set(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    /**
     * Two words of dirty bits: mDirtyFlags holds bits 0x1–0x1000000 for slots 0–24, 0x4000000 for
     * visible, 0x8000000 for behavior and 0x10000000 for a full rebind; the -1 start values are
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Receives the views mapBindings found, indexed by position; 25 tells the superclass how many
     * observable slots exist, matching cases 0–24 in onFieldChange, and the fourteen casts are
     * handed to the superclass positionally.
     */
    private VehicleEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 25
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[8]
                , (android.widget.Button) bindings[34]
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[20]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[6]
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[9]
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[19]
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[10]
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[18]
                , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[7]
        );
        // Clears the tags that mapBindings read to place each view, once each view has been taken
        // from the bindings array.
        this.brandsSpinner.setTag(null);
        this.delCarBtn.setTag(null);
        this.groupSpinner.setTag(null);
        this.imageViewVinLookUp.setTag(null);
        this.linearLayoutSpinnerVehicle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.textfield.TextInputLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.google.android.material.textfield.TextInputLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.google.android.material.textfield.TextInputEditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.google.android.material.textfield.TextInputLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.google.android.material.textfield.TextInputEditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.google.android.material.textfield.TextInputLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.google.android.material.textfield.TextInputEditText) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.google.android.material.textfield.TextInputLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.google.android.material.textfield.TextInputEditText) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.google.android.material.textfield.TextInputLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.google.android.material.textfield.TextInputEditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.google.android.material.textfield.TextInputLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.google.android.material.textfield.TextInputEditText) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (com.google.android.material.textfield.TextInputLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (com.google.android.material.textfield.TextInputEditText) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (com.google.android.material.textfield.TextInputLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (com.google.android.material.textfield.TextInputEditText) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (com.google.android.material.textfield.TextInputEditText) bindings[33];
        this.mboundView33.setTag(null);
        this.modelsSpinner.setTag(null);
        this.statusSpinner.setTag(null);
        this.switchCompatLoadPrev.setTag(null);
        this.textInputEditTextVinCode.setTag(null);
        this.textInputLayoutVinCode.setTag(null);
        this.trimSpinner.setTag(null);
        this.typeSpinner.setTag(null);
        this.yearsSpinner.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.evvitia.generated.callback.OnClickListener(this, 3);
        // Replaces the -1 dirty words with the full-rebind bit and schedules the first bind, so
        // views are filled on the rebind pass rather than inside the constructor.
        invalidateAll();
    }

    // click callbacks: 1 = VIN field, 2 = VIN lookup icon, 3 = purchase date field
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root for 36 bound views, indices 0–35, using sViewsWithIds for the one
     * id-only view.
     */
    public VehicleEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Sets only bit 0x10000000, which every mask in executeBindings contains, so the next pass
     * runs every section; for example the make-text mask 0x1000000a is the full-rebind bit plus
     * 0x2 for vm and 0x8 for selectedMake.
     */
    @Override
    public void invalidateAll() {
        // Both words are reset inside the same lock that executeBindings uses to snapshot them, so
        // a concurrent snapshot never sees a half-written pair.
        synchronized (this) {
            mDirtyFlags = 0x10000000L;
            mDirtyFlags_1 = 0x0L;
        }

        requestRebind();
    }

    /**
     * Reports pending work when either dirty word has any bit set, including the high bits of
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the same variable ids the setters pass to notifyPropertyChanged (68 for vm, 67
     * for visible, 6 for behavior), and returns false for any other id; ids 21 and 67 are unboxed
     * to boolean, so a null value there throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setVm((VehicleDetailFragmentVM) variable);
        } else if (21 == variableId) {
            setFocus((Boolean) variable);
        } else if (67 == variableId) {
            setVisible((Boolean) variable);
        } else if (6 == variableId) {
            setBehavior((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new VM in slot 1 so its own change notifications reach onChangeVm, then sets
     * bit 0x2, which appears in almost every mask, so nearly every VM-derived value is reread on
     * the next pass.
     */
    @Override
    public void setVm(@Nullable VehicleDetailFragmentVM vm) {
        // Registration happens before the field is assigned; passing null drops the slot-1
        // registration, and the later sections then see vm as null and write default values.
        updateRegistration(1, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setFocus(boolean focus) {
        this.mFocus = focus;
    }

    /**
     * Bit 0x4000000 is only in mask 0x14000000, so changing visibility alone skips the large VM
     * block and updates just the root LinearLayout.
     */
    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * Bit 0x8000000 is in the behavior mask 0x18000000 and in the vehicle mask 0x18020042, so a
     * new behavior string recomputes section visibility and the engine and chassis rows.
     */
    @Override
    public void setBehavior(@Nullable String behavior) {
        this.mBehavior = behavior;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Maps each registration slot to its handler; the slot numbers are the first arguments given
     * to updateRegistration in executeBindings, and an unknown slot returns false so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmHoursErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVm((com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM) object, fieldId);
            case 2:
                return onChangeVmSelectedYear((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeVmSelectedMake((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeVmIsAsset((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeVmAddVinCodeScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeVmIsNewCar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeVmVinCodeErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeVmSelectedGroup((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeVmSelectedModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangeVmVehicleModels((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 11:
                return onChangeVmVehicleGroups((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 12:
                return onChangeVmVehicleMakes((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 13:
                return onChangeVmType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14:
                return onChangeVmSelectedType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15:
                return onChangeVmMileageErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16:
                return onChangeVmVehicleTypes((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 17:
                return onChangeVmVehicle((androidx.databinding.ObservableField<com.evvitia.models.Car>) object, fieldId);
            case 18:
                return onChangeVmChooseIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19:
                return onChangeVmSelectedTrim((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20:
                return onChangeVmSelectedStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21:
                return onChangeVmIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22:
                return onChangeVmVehicleTrims((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 23:
                return onChangeVmVehicleYears((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 24:
                return onChangeVmVehicleStatus((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChangeVm handler follows this shape: only a BR._all notification, meaning the whole
     * observable changed, sets the slot's bit and returns true to request a rebind; any specific
     * property id returns false and leaves the flags alone.
     */
    private boolean onChangeVmHoursErrorMessage(androidx.databinding.ObservableField<java.lang.String> VmHoursErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same 0x2 bit as setVm, so a whole-VM notification rereads every VM-derived value
     * without swapping the VM.
     */
    private boolean onChangeVm(com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedYear(androidx.databinding.ObservableField<java.lang.String> VmSelectedYear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedMake(androidx.databinding.ObservableField<java.lang.String> VmSelectedMake, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsAsset(androidx.databinding.ObservableBoolean VmIsAsset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmAddVinCodeScreen(androidx.databinding.ObservableBoolean VmAddVinCodeScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds the delete button's visibility, the load switch's visibility and, through
     * mask 0x18020042, the engine and chassis rows.
     */
    private boolean onChangeVmIsNewCar(androidx.databinding.ObservableBoolean VmIsNewCar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVinCodeErrorMessage(androidx.databinding.ObservableField<java.lang.String> VmVinCodeErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedGroup(androidx.databinding.ObservableField<java.lang.String> VmSelectedGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedModel(androidx.databinding.ObservableField<java.lang.String> VmSelectedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleModels(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleGroups(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleGroups, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleMakes(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleMakes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmType(androidx.databinding.ObservableField<java.lang.String> VmType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedType(androidx.databinding.ObservableField<java.lang.String> VmSelectedType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMileageErrorMessage(androidx.databinding.ObservableField<java.lang.String> VmMileageErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleTypes(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replacing the Car held in vm.vehicle sets bit 0x20000, which rewrites every vehicle text
     * field and recomputes the purchase-date colour and the engine and chassis rows.
     */
    private boolean onChangeVmVehicle(androidx.databinding.ObservableField<com.evvitia.models.Car> VmVehicle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmChooseIcon(androidx.databinding.ObservableBoolean VmChooseIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedTrim(androidx.databinding.ObservableField<java.lang.String> VmSelectedTrim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelectedStatus(androidx.databinding.ObservableField<java.lang.String> VmSelectedStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200000 drives only the VIN lookup icon's visibility.
     */
    private boolean onChangeVmIsLoading(androidx.databinding.ObservableBoolean VmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleTrims(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleTrims, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleYears(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleYears, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVehicleStatus(androidx.databinding.ObservableArrayList<java.lang.String> VmVehicleStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty words, derives every value whose mask is hit, records
     * intermediate branch results as extra high bits in the local copy, and then writes only the
     * views whose masks are hit; branch bits never reach the fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        VehicleDetailFragmentVM vm = mVm;
        boolean visible = mVisible;
        String behavior = mBehavior;
        String vmHoursErrorMessageGet = null;
        String vmSelectedYearGet = null;
        String vmSelectedMakeGet = null;
        boolean vmIsAssetGet = false;
        DecimalDigitsInputFilter vmHeavyInputFilter = null;
        DecimalDigitsInputFilter vmVehicleInputFilter = null;
        OnListenerTextChangedImpl vinCodeListener = null;
        OnClickListenerImpl deleteVehicleListener = null;
        OnCheckedChangeListenerImpl typeSwitchListener = null;
        boolean vmAddVinCodeScreenGet = false;
        ObservableBoolean vmIsNewCar = null;
        boolean isNewCarGet = false;
        int delCarBtnVisibility = 0;
        String vmVinCodeErrorMessageGet = null;
        String vmSelectedGroupGet = null;
        String vmSelectedModelGet = null;
        ObservableArrayList<String> vmVehicleModels = null;
        ObservableArrayList<String> vmVehicleGroups = null;
        ObservableArrayList<String> vmVehicleMakes = null;
        String vmTypeGet = null;
        String vmSelectedTypeGet = null;
        String vmMileageErrorMessageGet = null;
        ObservableArrayList<String> vmVehicleTypes = null;
        String vehicleYear = null;
        String vehicleLicense = null;
        String vehicleHours = null;
        String vehicleMaker = null;
        String vehicleMileage = null;
        String vehicleNickname = null;
        String vehicleVin = null;
        String vehiclePurchaseAt = null;
        String vehicleModel = null;
        String vehicleEngine = null;
        String vehicleChassis = null;
        boolean purchaseAtNotNull = false;
        boolean engineNotNull = false;
        boolean chassisNotNull = false;
        Drawable vinLookUpIcon = null;
        String vmSelectedTrimGet = null;
        String vmSelectedStatusGet = null;
        int vinLookUpVisibility = 0;
        ObservableArrayList<String> vmVehicleTrims = null;
        ObservableArrayList<String> vmVehicleYears = null;
        ObservableArrayList<String> vmVehicleStatus = null;

        // Mask 0x19ffffff covers slots 0–24, behavior and the full-rebind bit but not visible, so
        // a visibility-only change skips every VM read below.
        if ((dirtyFlags & 0x19ffffffL) != 0) {
            // Each block of this kind rereads one VM field, moves its registration slot onto the
            // current field object (or clears the slot when vm is null), and keeps the default
            // null or false when the field is absent.
            if ((dirtyFlags & 0x10000003L) != 0) {
                ObservableField<String> vmHoursErrorMessage = null;
                if (vm != null) {
                    vmHoursErrorMessage = vm.hoursErrorMessage;
                }
                updateRegistration(0, vmHoursErrorMessage);
                if (vmHoursErrorMessage != null) {
                    vmHoursErrorMessageGet = vmHoursErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x10000006L) != 0) {
                ObservableField<String> vmSelectedYear = null;
                if (vm != null) {
                    vmSelectedYear = vm.selectedYear;
                }
                updateRegistration(2, vmSelectedYear);
                if (vmSelectedYear != null) {
                    vmSelectedYearGet = vmSelectedYear.get();
                }
            }
            if ((dirtyFlags & 0x1000000aL) != 0) {
                ObservableField<String> vmSelectedMake = null;
                if (vm != null) {
                    vmSelectedMake = vm.selectedMake;
                }
                updateRegistration(3, vmSelectedMake);
                if (vmSelectedMake != null) {
                    vmSelectedMakeGet = vmSelectedMake.get();
                }
            }
            if ((dirtyFlags & 0x10000012L) != 0) {
                ObservableBoolean vmIsAsset = null;
                if (vm != null) {
                    vmIsAsset = vm.isAsset;
                }
                updateRegistration(4, vmIsAsset);
                if (vmIsAsset != null) {
                    vmIsAssetGet = vmIsAsset.get();
                }
            }
            // Runs only with a non-null vm, so when vm is null the three listener locals stay null
            // and the later writes detach the previous listeners from the delete button, switch
            // and VIN field.
            if ((dirtyFlags & 0x10000002L) != 0 && vm != null) {
                vmHeavyInputFilter = vm.heavyInputFilter;
                if (mVmVerifyVinCodeComRalsatraFleetOnListenerTextChanged == null) {
                    mVmVerifyVinCodeComRalsatraFleetOnListenerTextChanged = new OnListenerTextChangedImpl();
                }
                // setValue returns the wrapper itself because vm is non-null here, so the reused
                // instance now forwards to the current vm.
                vinCodeListener = mVmVerifyVinCodeComRalsatraFleetOnListenerTextChanged.setValue(vm);
                if (mVmDeleteVehicleAndroidViewViewOnClickListener == null) {
                    mVmDeleteVehicleAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                deleteVehicleListener = mVmDeleteVehicleAndroidViewViewOnClickListener.setValue(vm);
                vmVehicleInputFilter = vm.vehicleInputFilter;
                if (mVmOnTypeSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    mVmOnTypeSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                }
                typeSwitchListener = mVmOnTypeSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(vm);
            }
            if ((dirtyFlags & 0x10000022L) != 0) {
                ObservableBoolean vmAddVinCodeScreen = null;
                if (vm != null) {
                    vmAddVinCodeScreen = vm.addVinCodeScreen;
                }
                updateRegistration(5, vmAddVinCodeScreen);
                if (vmAddVinCodeScreen != null) {
                    vmAddVinCodeScreenGet = vmAddVinCodeScreen.get();
                }
            }
            if ((dirtyFlags & 0x10000042L) != 0) {
                if (vm != null) {
                    vmIsNewCar = vm.isNewCar;
                }
                updateRegistration(6, vmIsNewCar);
                if (vmIsNewCar != null) {
                    isNewCarGet = vmIsNewCar.get();
                }
                boolean isNewCarGetNot = !isNewCarGet;
                // These branch bits live only in the local copy; this one records whether the car
                // is not new.
                dirtyFlags |= isNewCarGetNot ? 0x100000000000000L : 0x80000000000000L;
                // only existing vehicles can be deleted, and only with the permission
                boolean canDeleteVehicle = false;
                // Permissions are only consulted for an existing vehicle; for a new car
                // canDeleteVehicle stays false without any lookup.
                if (isNewCarGetNot) {
                    canDeleteVehicle = UserPermissions.existPermission(getRoot().getContext(), "vehicle-delete");
                }
                dirtyFlags |= canDeleteVehicle ? 0x40000000L : 0x20000000L;
                // INVISIBLE keeps the button's space in the layout; for example an existing car
                // with the "vehicle-delete" permission gives VISIBLE, and a new car always gives
                // INVISIBLE.
                delCarBtnVisibility = canDeleteVehicle ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x10000082L) != 0) {
                ObservableField<String> vmVinCodeErrorMessage = null;
                if (vm != null) {
                    vmVinCodeErrorMessage = vm.vinCodeErrorMessage;
                }
                updateRegistration(7, vmVinCodeErrorMessage);
                if (vmVinCodeErrorMessage != null) {
                    vmVinCodeErrorMessageGet = vmVinCodeErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x10000102L) != 0) {
                ObservableField<String> vmSelectedGroup = null;
                if (vm != null) {
                    vmSelectedGroup = vm.selectedGroup;
                }
                updateRegistration(8, vmSelectedGroup);
                if (vmSelectedGroup != null) {
                    vmSelectedGroupGet = vmSelectedGroup.get();
                }
            }
            if ((dirtyFlags & 0x10000202L) != 0) {
                ObservableField<String> vmSelectedModel = null;
                if (vm != null) {
                    vmSelectedModel = vm.selectedModel;
                }
                updateRegistration(9, vmSelectedModel);
                if (vmSelectedModel != null) {
                    vmSelectedModelGet = vmSelectedModel.get();
                }
            }
            // List fields are only registered, not read, because the list object itself is handed
            // to the spinner entries adapter later.
            if ((dirtyFlags & 0x10000402L) != 0) {
                if (vm != null) {
                    vmVehicleModels = vm.vehicleModels;
                }
                updateRegistration(10, vmVehicleModels);
            }
            if ((dirtyFlags & 0x10000802L) != 0) {
                if (vm != null) {
                    vmVehicleGroups = vm.vehicleGroups;
                }
                updateRegistration(11, vmVehicleGroups);
            }
            if ((dirtyFlags & 0x10001002L) != 0) {
                if (vm != null) {
                    vmVehicleMakes = vm.vehicleMakes;
                }
                updateRegistration(12, vmVehicleMakes);
            }
            if ((dirtyFlags & 0x10002002L) != 0) {
                ObservableField<String> vmType = null;
                if (vm != null) {
                    vmType = vm.type;
                }
                updateRegistration(13, vmType);
                if (vmType != null) {
                    vmTypeGet = vmType.get();
                }
            }
            if ((dirtyFlags & 0x10004002L) != 0) {
                ObservableField<String> vmSelectedType = null;
                if (vm != null) {
                    vmSelectedType = vm.selectedType;
                }
                updateRegistration(14, vmSelectedType);
                if (vmSelectedType != null) {
                    vmSelectedTypeGet = vmSelectedType.get();
                }
            }
            if ((dirtyFlags & 0x10008002L) != 0) {
                ObservableField<String> vmMileageErrorMessage = null;
                if (vm != null) {
                    vmMileageErrorMessage = vm.mileageErrorMessage;
                }
                updateRegistration(15, vmMileageErrorMessage);
                if (vmMileageErrorMessage != null) {
                    vmMileageErrorMessageGet = vmMileageErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x10010002L) != 0) {
                if (vm != null) {
                    vmVehicleTypes = vm.vehicleTypes;
                }
                updateRegistration(16, vmVehicleTypes);
            }
            // Mask 0x18020042 covers full rebind, behavior, vehicle, isNewCar and vm, because the
            // engine and chassis rows depend on all of them even when the text fields do not.
            if ((dirtyFlags & 0x18020042L) != 0) {
                ObservableField<Car> vmVehicle = null;
                if (vm != null) {
                    vmVehicle = vm.vehicle;
                }
                updateRegistration(17, vmVehicle);
                Car vmVehicleGet = null;
                if (vmVehicle != null) {
                    vmVehicleGet = vmVehicle.get();
                }
                // Text values, including purchase date, are read only when vehicle, vm or a full
                // rebind is dirty; on a behavior-only or isNewCar-only pass they stay null and the
                // text fields are not rewritten.
                if ((dirtyFlags & 0x10020002L) != 0) {
                    if (vmVehicleGet != null) {
                        vehicleYear = vmVehicleGet.getYear();
                        vehicleLicense = vmVehicleGet.getLicense();
                        vehicleHours = vmVehicleGet.getHours();
                        vehicleMaker = vmVehicleGet.getMaker();
                        vehicleMileage = vmVehicleGet.getMileage();
                        vehicleNickname = vmVehicleGet.getNickname();
                        vehicleVin = vmVehicleGet.getVin();
                        vehiclePurchaseAt = vmVehicleGet.getPurchaseAt();
                        vehicleModel = vmVehicleGet.getModel();
                    }
                    purchaseAtNotNull = vehiclePurchaseAt != null;
                    // The purchase-date branch bit gates the emptiness check further down, so a
                    // null date is never asked isEmpty.
                    dirtyFlags |= purchaseAtNotNull ? 0x1000000000000000L : 0x800000000000000L;
                }
                // Engine and chassis are read whenever the outer mask is hit, because their
                // emptiness decides row visibility on behavior and isNewCar changes too.
                if (vmVehicleGet != null) {
                    vehicleEngine = vmVehicleGet.getEngine();
                    vehicleChassis = vmVehicleGet.getChassis();
                }
                engineNotNull = vehicleEngine != null;
                chassisNotNull = vehicleChassis != null;
                dirtyFlags |= engineNotNull ? 0x1000000000000L : 0x800000000000L;
                dirtyFlags |= chassisNotNull ? 0x400000000000L : 0x200000000000L;
            }
            // When chooseIcon is false the drawable stays null, and the later setImageDrawable
            // call clears whatever icon the lookup view showed.
            if ((dirtyFlags & 0x10040002L) != 0) {
                ObservableBoolean vmChooseIcon = null;
                if (vm != null) {
                    vmChooseIcon = vm.chooseIcon;
                }
                updateRegistration(18, vmChooseIcon);
                boolean vmChooseIconGet = false;
                if (vmChooseIcon != null) {
                    vmChooseIconGet = vmChooseIcon.get();
                }
                dirtyFlags |= vmChooseIconGet ? 0x4000000000000L : 0x2000000000000L;
                if (vmChooseIconGet) {
                    vinLookUpIcon = AppCompatResources.getDrawable(imageViewVinLookUp.getContext(), R.drawable.ic_data_vin);
                }
            }
            if ((dirtyFlags & 0x10080002L) != 0) {
                ObservableField<String> vmSelectedTrim = null;
                if (vm != null) {
                    vmSelectedTrim = vm.selectedTrim;
                }
                updateRegistration(19, vmSelectedTrim);
                if (vmSelectedTrim != null) {
                    vmSelectedTrimGet = vmSelectedTrim.get();
                }
            }
            if ((dirtyFlags & 0x10100002L) != 0) {
                ObservableField<String> vmSelectedStatus = null;
                if (vm != null) {
                    vmSelectedStatus = vm.selectedStatus;
                }
                updateRegistration(20, vmSelectedStatus);
                if (vmSelectedStatus != null) {
                    vmSelectedStatusGet = vmSelectedStatus.get();
                }
            }
            if ((dirtyFlags & 0x10200002L) != 0) {
                ObservableBoolean vmIsLoading = null;
                if (vm != null) {
                    vmIsLoading = vm.isLoading;
                }
                updateRegistration(21, vmIsLoading);
                // A null isLoading is treated as not loading, which shows the lookup icon.
                boolean vmIsLoadingNot = !(vmIsLoading != null ? vmIsLoading.get() : false);
                dirtyFlags |= vmIsLoadingNot ? 0x1000000000L : 0x800000000L;
                // the lookup icon is only shown while not loading
                vinLookUpVisibility = vmIsLoadingNot ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10400002L) != 0) {
                if (vm != null) {
                    vmVehicleTrims = vm.vehicleTrims;
                }
                updateRegistration(22, vmVehicleTrims);
            }
            if ((dirtyFlags & 0x10800002L) != 0) {
                if (vm != null) {
                    vmVehicleYears = vm.vehicleYears;
                }
                updateRegistration(23, vmVehicleYears);
            }
            if ((dirtyFlags & 0x11000002L) != 0) {
                if (vm != null) {
                    vmVehicleStatus = vm.vehicleStatus;
                }
                updateRegistration(24, vmVehicleStatus);
            }
        }
        // The "assigned_heavy" and "sn" user behaviors are checked again on every isNewCar, vm or
        // full-rebind pass; either one sets the branch bit that rereads isNewCar for the load
        // switch.
        if ((dirtyFlags & 0x10000042L) != 0) {
            dirtyFlags |= UserBehaviors.existBehavior(getRoot().getContext(), "assigned_heavy") ? 0x100000000000L : 0x80000000000L;
            if (UserBehaviors.existBehavior(getRoot().getContext(), "assigned_heavy")
                    || UserBehaviors.existBehavior(getRoot().getContext(), "sn")) {
                dirtyFlags |= 0x10000000000000L;
            } else {
                dirtyFlags |= 0x8000000000000L;
            }
        }
        boolean behaviorIsHeavy = false;
        boolean behaviorIsVin = false;
        boolean behaviorNotHeavy = false;
        boolean behaviorIsVehicle = false;
        // With a null behavior all three comparisons stay false, so behaviorNotHeavy becomes true
        // and only the mileage row of the behavior group is shown.
        if ((dirtyFlags & 0x18000000L) != 0) {
            if (behavior != null) {
                behaviorIsHeavy = behavior.equals("heavy");
                behaviorIsVin = behavior.equals("vin");
                behaviorIsVehicle = behavior.equals("vehicle");
            }
            // The not-"vin" branch bit lets the "none" comparison below run only when the string
            // is not "vin".
            dirtyFlags |= behaviorIsVin ? 0x40000000000L : 0x20000000000L;
            behaviorNotHeavy = !behaviorIsHeavy;
        }
        // Rereads isNewCar into isNewCarGet under the same slot 6, so the load switch uses the
        // flag's current value.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if (vm != null) {
                vmIsNewCar = vm.isNewCar;
            }
            updateRegistration(6, vmIsNewCar);
            if (vmIsNewCar != null) {
                isNewCarGet = vmIsNewCar.get();
            }
        }
        // Non-emptiness is computed only when the chassis is known non-null; for example "ABC"
        // gives true, "" gives false, and null is forced to false further down.
        boolean chassisNotEmpty = false;
        if ((dirtyFlags & 0x400000000000L) != 0) {
            chassisNotEmpty = !(vehicleChassis != null ? vehicleChassis.isEmpty() : false);
        }
        boolean engineNotEmpty = false;
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            engineNotEmpty = !(vehicleEngine != null ? vehicleEngine.isEmpty() : false);
        }
        // the VIN section is shown for the "vin" and "none" behaviors
        boolean showVinSection = false;
        if ((dirtyFlags & 0x20000000000L) != 0 && behavior != null) {
            showVinSection = behavior.equals("none");
        }
        boolean purchaseAtNotEmpty = false;
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
            purchaseAtNotEmpty = !(vehiclePurchaseAt != null ? vehiclePurchaseAt.isEmpty() : false);
        }
        // Outside the behavior mask showVinSection falls back to false, which is harmless because
        // mboundView2 is written only under that same mask.
        if ((dirtyFlags & 0x18000000L) != 0) {
            if (behaviorIsVin) {
                showVinSection = true;
            }
        } else {
            showVinSection = false;
        }
        // When the vehicle mask is not hit both flags reset to false; the branch bits recorded
        // here gate the later recheck of behaviorIsVehicle.
        if ((dirtyFlags & 0x18020042L) != 0) {
            if (!chassisNotNull) {
                chassisNotEmpty = false;
            }
            if (!engineNotNull) {
                engineNotEmpty = false;
            }
            dirtyFlags |= chassisNotEmpty ? 0x400000000000000L : 0x200000000000000L;
            dirtyFlags |= engineNotEmpty ? 0x4000000000L : 0x2000000000L;
        } else {
            engineNotEmpty = false;
            chassisNotEmpty = false;
        }
        boolean showLoadSwitch = false;
        // The switch is shown only for a new car when the user has "assigned_heavy" or "sn"; for
        // example a user with "sn" editing an existing car gets false and the switch is hidden.
        if ((dirtyFlags & 0x10000042L) != 0 && (UserBehaviors.existBehavior(getRoot().getContext(), "assigned_heavy")
                || UserBehaviors.existBehavior(getRoot().getContext(), "sn"))) {
            showLoadSwitch = isNewCarGet;
        }
        int purchaseAtTextColor = 0;
        // The date text is black when non-empty and light grey when null or empty, and the colour
        // is applied before the text is set.
        if ((dirtyFlags & 0x10020002L) != 0) {
            if (!purchaseAtNotNull) {
                purchaseAtNotEmpty = false;
            }
            dirtyFlags |= purchaseAtNotEmpty ? 0x40000000000000L : 0x20000000000000L;
            if (purchaseAtNotEmpty) {
                purchaseAtTextColor = getColorFromResource(mboundView33, android.R.color.black);
            } else {
                purchaseAtTextColor = getColorFromResource(mboundView33, R.color.light_grey);
            }
        }
        // Rereads behaviorIsVehicle when engine or chassis is non-empty, because on a vehicle-only
        // pass the behavior block above did not run and the value would still be false.
        if ((dirtyFlags & 0x400004000000000L) != 0 && behavior != null) {
            behaviorIsVehicle = behavior.equals("vehicle");
        }
        boolean engineShownForVehicle = false;
        boolean chassisShownForVehicle = false;
        // A non-empty engine or chassis is shown outright for the "vehicle" behavior; when that
        // does not hold, the branch bits send the row to the user-behavior checks that follow.
        if ((dirtyFlags & 0x18020042L) != 0) {
            engineShownForVehicle = engineNotEmpty ? behaviorIsVehicle : false;
            chassisShownForVehicle = chassisNotEmpty ? behaviorIsVehicle : false;
            dirtyFlags |= engineShownForVehicle ? 0x10000000000L : 0x8000000000L;
            dirtyFlags |= chassisShownForVehicle ? 0x4000000000000000L : 0x2000000000000000L;
        }
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            dirtyFlags |= UserBehaviors.existBehavior(getRoot().getContext(), "chassis") ? 0x400000000L : 0x200000000L;
        }
        // The engine path records a positive "engine" user behavior in the second dirty word,
        // since the first word's bits are already used.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (UserBehaviors.existBehavior(getRoot().getContext(), "engine")) {
                dirtyFlags_1 |= 0x1L;
            } else {
                dirtyFlags |= 0x8000000000000000L;
            }
        }
        // behaviorNotHeavy is refreshed here when either the "chassis" or "engine" check passed,
        // covering passes where the behavior block above was skipped.
        if ((dirtyFlags & 0x400000000L) != 0 || (dirtyFlags_1 & 0x1L) != 0) {
            if (behavior != null) {
                behaviorIsHeavy = behavior.equals("heavy");
            }
            behaviorNotHeavy = !behaviorIsHeavy;
        }
        // The chassis row can be shown by user behavior only when the user has "chassis" and
        // behavior is not "heavy"; the result is recorded in the second dirty word as 0x4 or 0x2.
        boolean chassisByBehavior = false;
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            if (UserBehaviors.existBehavior(getRoot().getContext(), "chassis")) {
                chassisByBehavior = behaviorNotHeavy;
            }
            dirtyFlags_1 |= chassisByBehavior ? 0x4L : 0x2L;
        }
        boolean engineByBehavior = false;
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (UserBehaviors.existBehavior(getRoot().getContext(), "engine")) {
                engineByBehavior = behaviorNotHeavy;
            }
            dirtyFlags |= engineByBehavior ? 0x100000000L : 0x80000000L;
        }
        // isNewCar is reread whenever either row qualifies by user behavior, because that path
        // shows the row only for new cars.
        if ((dirtyFlags & 0x100000000L) != 0 || (dirtyFlags_1 & 0x4L) != 0) {
            if (vm != null) {
                vmIsNewCar = vm.isNewCar;
            }
            updateRegistration(6, vmIsNewCar);
            if (vmIsNewCar != null) {
                isNewCarGet = vmIsNewCar.get();
            }
        }
        boolean engineVisible = false;
        if ((dirtyFlags & 0x8000000000L) != 0 && engineByBehavior) {
            engineVisible = isNewCarGet;
        }
        // Starts from isNewCar and falls back to false unless the chassis took the user-behavior
        // path and qualified.
        boolean chassisVisible = isNewCarGet;
        if ((dirtyFlags & 0x2000000000000000L) == 0 || !chassisByBehavior) {
            chassisVisible = false;
        }
        // Worked example: behavior "none", a user with "engine", a new car and a null engine give
        // engineByBehavior true and engineVisible true; the same case with an existing car hides
        // the row, and behavior "vehicle" with engine "V8" shows it regardless of user behavior.
        boolean vehicleInfoChanged = (dirtyFlags & 0x18020042L) != 0;
        if (vehicleInfoChanged) {
            if (engineShownForVehicle) {
                engineVisible = true;
            }
            if (chassisShownForVehicle) {
                chassisVisible = true;
            }
        } else {
            chassisVisible = false;
            engineVisible = false;
        }
        if ((dirtyFlags & 0x1000000aL) != 0) {
            TextViewBindingAdapter.setText(this.brandsSpinner, vmSelectedMakeGet);
        }
        // The spinner receives the list object itself, so this runs only when the list reference,
        // vm or a full rebind changes, not on every item edit.
        if ((dirtyFlags & 0x10001002L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.brandsSpinner, vmVehicleMakes);
        }
        // Runs only on a full rebind: hints, text watchers, click callbacks and the status
        // permission are set once here and are not refreshed by later partial passes.
        if ((dirtyFlags & 0x10000000L) != 0) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            // Spinner hints are the field label passed through the star_placeholder format string,
            // while status, chassis, engine, license and nickname use their plain labels.
            BindingAdapters.setHindSpinnerText(this.brandsSpinner, this.brandsSpinner.getResources().getString(R.string.star_placeholder, this.brandsSpinner.getResources().getString(R.string.car_maker_label)));
            // Null before, on and after callbacks leave only the inverse listener, so each edit
            // flows back through the matching handler declared above.
            TextViewBindingAdapter.setTextWatcher(this.brandsSpinner, beforeTextChanged, onTextChanged, afterTextChanged, brandsSpinnerandroidTextAttrChanged);
            BindingAdapters.setHindSpinnerText(this.groupSpinner, this.groupSpinner.getResources().getString(R.string.star_placeholder, this.groupSpinner.getResources().getString(R.string.car_group_label)));
            TextViewBindingAdapter.setTextWatcher(this.groupSpinner, beforeTextChanged, onTextChanged, afterTextChanged, groupSpinnerandroidTextAttrChanged);
            this.imageViewVinLookUp.setOnClickListener(mCallback2);
            this.mboundView12.setHint(this.mboundView12.getResources().getString(R.string.star_placeholder, this.mboundView12.getResources().getString(R.string.model_year_placeholder)));
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, beforeTextChanged, onTextChanged, afterTextChanged, mboundView13androidTextAttrChanged);
            this.mboundView14.setHint(this.mboundView14.getResources().getString(R.string.star_placeholder, this.mboundView14.getResources().getString(R.string.car_maker_label)));
            TextViewBindingAdapter.setTextWatcher(this.mboundView15, beforeTextChanged, onTextChanged, afterTextChanged, mboundView15androidTextAttrChanged);
            this.mboundView16.setHint(this.mboundView16.getResources().getString(R.string.star_placeholder, this.mboundView16.getResources().getString(R.string.car_model_label)));
            TextViewBindingAdapter.setTextWatcher(this.mboundView17, beforeTextChanged, onTextChanged, afterTextChanged, mboundView17androidTextAttrChanged);
            this.mboundView21.setHint(this.mboundView21.getResources().getString(R.string.car_chassis));
            TextViewBindingAdapter.setTextWatcher(this.mboundView22, beforeTextChanged, onTextChanged, afterTextChanged, mboundView22androidTextAttrChanged);
            this.mboundView23.setHint(this.mboundView23.getResources().getString(R.string.car_engine));
            TextViewBindingAdapter.setTextWatcher(this.mboundView24, beforeTextChanged, onTextChanged, afterTextChanged, mboundView24androidTextAttrChanged);
            this.mboundView25.setHint(this.mboundView25.getResources().getString(R.string.car_license_label));
            TextViewBindingAdapter.setTextWatcher(this.mboundView26, beforeTextChanged, onTextChanged, afterTextChanged, mboundView26androidTextAttrChanged);
            this.mboundView27.setHint(this.mboundView27.getResources().getString(R.string.car_nickname_label));
            TextViewBindingAdapter.setTextWatcher(this.mboundView28, beforeTextChanged, onTextChanged, afterTextChanged, mboundView28androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView30, beforeTextChanged, onTextChanged, afterTextChanged, mboundView30androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView32, beforeTextChanged, onTextChanged, afterTextChanged, mboundView32androidTextAttrChanged);
            this.mboundView33.setOnClickListener(mCallback3);
            BindingAdapters.setHindSpinnerText(this.modelsSpinner, this.modelsSpinner.getResources().getString(R.string.star_placeholder, this.modelsSpinner.getResources().getString(R.string.car_model_label)));
            TextViewBindingAdapter.setTextWatcher(this.modelsSpinner, beforeTextChanged, onTextChanged, afterTextChanged, modelsSpinnerandroidTextAttrChanged);
            BindingAdapters.setHindSpinnerText(this.statusSpinner, this.statusSpinner.getResources().getString(R.string.car_status_label));
            // The "vehicle-status" permission is read only on a full rebind, so a permission
            // change shows only after invalidateAll.
            this.statusSpinner.setVisibility(BindingConversions.convertBooleanToVisibility(UserPermissions.existPermission(getRoot().getContext(), "vehicle-status")));
            TextViewBindingAdapter.setTextWatcher(this.statusSpinner, beforeTextChanged, onTextChanged, afterTextChanged, statusSpinnerandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.switchCompatLoadPrev, beforeTextChanged, onTextChanged, afterTextChanged, switchCompatLoadPrevandroidTextAttrChanged);
            this.textInputEditTextVinCode.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.textInputEditTextVinCode, beforeTextChanged, onTextChanged, afterTextChanged, textInputEditTextVinCodeandroidTextAttrChanged);
            BindingAdapters.setCapsAndMaxSize(this.textInputEditTextVinCode, 17, false);
            this.textInputLayoutVinCode.setHint(this.textInputLayoutVinCode.getResources().getString(R.string.vin_placeholder));
            BindingAdapters.setHindSpinnerText(this.trimSpinner, this.trimSpinner.getResources().getString(R.string.star_placeholder, this.trimSpinner.getResources().getString(R.string.car_trim_label)));
            TextViewBindingAdapter.setTextWatcher(this.trimSpinner, beforeTextChanged, onTextChanged, afterTextChanged, trimSpinnerandroidTextAttrChanged);
            BindingAdapters.setHindSpinnerText(this.typeSpinner, this.typeSpinner.getResources().getString(R.string.star_placeholder, this.typeSpinner.getResources().getString(R.string.car_type_label)));
            TextViewBindingAdapter.setTextWatcher(this.typeSpinner, beforeTextChanged, onTextChanged, afterTextChanged, typeSpinnerandroidTextAttrChanged);
            BindingAdapters.setHindSpinnerText(this.yearsSpinner, this.yearsSpinner.getResources().getString(R.string.star_placeholder, this.yearsSpinner.getResources().getString(R.string.model_year_placeholder)));
            TextViewBindingAdapter.setTextWatcher(this.yearsSpinner, beforeTextChanged, onTextChanged, afterTextChanged, yearsSpinnerandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x10000002L) != 0) {
            // Rewritten whenever vm changes; with a null vm these calls pass null listeners and
            // filters, detaching what the previous VM had attached.
            this.delCarBtn.setOnClickListener(deleteVehicleListener);
            BindingAdapters.setInputFilter(this.mboundView30, vmVehicleInputFilter);
            BindingAdapters.setInputFilter(this.mboundView32, vmHeavyInputFilter);
            // A null inverse listener means the checked state is not copied back into the VM;
            // changes go only to typeSwitchListener and onTypeSwitcherCheckedChanged.
            CompoundButtonBindingAdapter.setListeners(this.switchCompatLoadPrev, typeSwitchListener, (InverseBindingListener) null);
            BindingAdapters.setEditTextListener(this.textInputEditTextVinCode, vinCodeListener);
        }
        if ((dirtyFlags & 0x10000042L) != 0) {
            this.delCarBtn.setVisibility(delCarBtnVisibility);
            this.switchCompatLoadPrev.setVisibility(BindingConversions.convertBooleanToVisibility(showLoadSwitch));
        }
        if ((dirtyFlags & 0x10000102L) != 0) {
            TextViewBindingAdapter.setText(this.groupSpinner, vmSelectedGroupGet);
        }
        if ((dirtyFlags & 0x10000802L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.groupSpinner, vmVehicleGroups);
        }
        if ((dirtyFlags & 0x10040002L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageViewVinLookUp, vinLookUpIcon);
        }
        if ((dirtyFlags & 0x10200002L) != 0) {
            this.imageViewVinLookUp.setVisibility(vinLookUpVisibility);
        }
        if ((dirtyFlags & 0x18000000L) != 0) {
            // Behavior "vehicle" shows the vehicle spinners and trim, "heavy" shows mboundView11
            // and the hours row, and any value other than "heavy" shows the mileage row.
            this.linearLayoutSpinnerVehicle.setVisibility(BindingConversions.convertBooleanToVisibility(behaviorIsVehicle));
            this.mboundView11.setVisibility(BindingConversions.convertBooleanToVisibility(behaviorIsHeavy));
            this.mboundView2.setVisibility(BindingConversions.convertBooleanToVisibility(showVinSection));
            this.mboundView29.setVisibility(BindingConversions.convertBooleanToVisibility(behaviorNotHeavy));
            this.mboundView31.setVisibility(BindingConversions.convertBooleanToVisibility(behaviorIsHeavy));
            this.trimSpinner.setVisibility(BindingConversions.convertBooleanToVisibility(behaviorIsVehicle));
        }
        // Mask 0x14000000 is the visible bit plus the full-rebind bit, so the root follows
        // setVisible alone.
        if ((dirtyFlags & 0x14000000L) != 0) {
            this.mboundView0.setVisibility(BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0x10020002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, vehicleYear);
            TextViewBindingAdapter.setText(this.mboundView15, vehicleMaker);
            TextViewBindingAdapter.setText(this.mboundView17, vehicleModel);
            TextViewBindingAdapter.setText(this.mboundView22, vehicleChassis);
            TextViewBindingAdapter.setText(this.mboundView24, vehicleEngine);
            TextViewBindingAdapter.setText(this.mboundView26, vehicleLicense);
            TextViewBindingAdapter.setText(this.mboundView28, vehicleNickname);
            TextViewBindingAdapter.setText(this.mboundView30, vehicleMileage);
            TextViewBindingAdapter.setText(this.mboundView32, vehicleHours);
            // The colour is applied before the text so the date appears in black or light grey as
            // computed above.
            this.mboundView33.setTextColor(purchaseAtTextColor);
            TextViewBindingAdapter.setText(this.mboundView33, vehiclePurchaseAt);
            TextViewBindingAdapter.setText(this.textInputEditTextVinCode, vehicleVin);
        }
        // Applied only when the vehicle mask was hit, using the final row flags from the
        // vehicle-behavior and user-behavior paths.
        if (vehicleInfoChanged) {
            this.mboundView21.setVisibility(BindingConversions.convertBooleanToVisibility(chassisVisible));
            this.mboundView23.setVisibility(BindingConversions.convertBooleanToVisibility(engineVisible));
        }
        if ((dirtyFlags & 0x10008002L) != 0) {
            BindingAdapters.setErrorEnable(this.mboundView29, vmMileageErrorMessageGet);
        }
        if ((dirtyFlags & 0x10000003L) != 0) {
            BindingAdapters.setErrorEnable(this.mboundView31, vmHoursErrorMessageGet);
        }
        if ((dirtyFlags & 0x10000202L) != 0) {
            TextViewBindingAdapter.setText(this.modelsSpinner, vmSelectedModelGet);
        }
        if ((dirtyFlags & 0x10000402L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.modelsSpinner, vmVehicleModels);
        }
        if ((dirtyFlags & 0x10100002L) != 0) {
            TextViewBindingAdapter.setText(this.statusSpinner, vmSelectedStatusGet);
        }
        if ((dirtyFlags & 0x11000002L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.statusSpinner, vmVehicleStatus);
        }
        if ((dirtyFlags & 0x10002002L) != 0) {
            // The switch's label follows vm.type, while its checked state follows vm.isAsset
            // below.
            TextViewBindingAdapter.setText(this.switchCompatLoadPrev, vmTypeGet);
        }
        if ((dirtyFlags & 0x10000012L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchCompatLoadPrev, vmIsAssetGet);
        }
        if ((dirtyFlags & 0x10000022L) != 0) {
            // While addVinCodeScreen is false the VIN field takes no keyboard focus; taps still
            // reach mCallback1 and vm.vinCodeAdd.
            this.textInputEditTextVinCode.setFocusable(vmAddVinCodeScreenGet);
        }
        if ((dirtyFlags & 0x10000082L) != 0) {
            BindingAdapters.setErrorEnable(this.textInputLayoutVinCode, vmVinCodeErrorMessageGet);
        }
        if ((dirtyFlags & 0x10080002L) != 0) {
            TextViewBindingAdapter.setText(this.trimSpinner, vmSelectedTrimGet);
        }
        if ((dirtyFlags & 0x10400002L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.trimSpinner, vmVehicleTrims);
        }
        if ((dirtyFlags & 0x10004002L) != 0) {
            TextViewBindingAdapter.setText(this.typeSpinner, vmSelectedTypeGet);
        }
        if ((dirtyFlags & 0x10010002L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.typeSpinner, vmVehicleTypes);
        }
        if ((dirtyFlags & 0x10000006L) != 0) {
            TextViewBindingAdapter.setText(this.yearsSpinner, vmSelectedYearGet);
        }
        if ((dirtyFlags & 0x10800002L) != 0) {
            BindingAdapters.setSpinnerTestEntries(this.yearsSpinner, vmVehicleYears);
        }
    }

    /**
     * Dispatches the numbered callbacks and reads mVm at click time, so a click always goes to the
     * VM set most recently; with a null vm the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                VehicleDetailFragmentVM vm = mVm;
                if (vm != null) {
                    vm.vinCodeAdd();
                }
                break;
            }
            case 2: {
                VehicleDetailFragmentVM vm = mVm;
                if (vm != null) {
                    vm.vinLookUp();
                }
                break;
            }
            case 3: {
                VehicleDetailFragmentVM vm = mVm;
                if (vm != null) {
                    vm.openDataPicker();
                }
                break;
            }
        }
    }

    /**
     * Forwards VIN text changes to verifyVinCode; setValue returns null for a null VM, so the
     * binding attaches this instance only while it holds a VM.
     */
    public static class OnListenerTextChangedImpl implements com.evvitia.OnListenerTextChanged {
        private com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM value;
        public OnListenerTextChangedImpl setValue(com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged() {
            // value is non-null whenever this runs through the binding, because the instance is
            // attached only after setValue received a non-null VM.
            this.value.verifyVinCode();
        }
    }
    /**
     * Forwards delete-button clicks, with the clicked view, to the VM's deleteVehicle; it is
     * reused across rebinds and repointed by setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM value;
        public OnClickListenerImpl setValue( com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View view0){
            this.value.deleteVehicle(view0);
        }
    }
    /**
     * Forwards the switch's checked changes, with the button and new state, to
     * onTypeSwitcherCheckedChanged; like the other wrappers it is returned only while holding a
     * non-null VM.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM value;
        public OnCheckedChangeListenerImpl setValue(com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged( android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onTypeSwitcherCheckedChanged(arg0, arg1);
        }
    }

}
