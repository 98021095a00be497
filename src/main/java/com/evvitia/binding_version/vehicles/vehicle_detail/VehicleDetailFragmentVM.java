/*
 * Drives a vehicle detail screen that shows one vehicle, edits it, or adds a new one, exposing
 * observable fields for data binding and talking to the server through ApiClient. The constructor
 * reads the fragment arguments and picks a behavior mode ("vin", "vehicle", "heavy" or "none")
 * from the user's behaviors, then either loads the existing vehicle or starts requests for the
 * dropdown lists. The selector fields override set, so choosing a year, make or model clears the
 * lower choices and requests the next list, using the cached year, make and model. The bound
 * `vehicle` is edited in place, while `defaultVehicle` keeps a copy of the last loaded car for
 * cancelling an edit. The menu toggles between edit and save layouts; saving validates the fields,
 * calls the add endpoint that matches the behavior or the edit endpoint, and then routes the user
 * back to the list, to navigation, to order service, or back a screen.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ralsatra.vinscanner.screen.RalsatraScanner;
import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.CarResponse;
import com.evvitia.api.models.VinCode;
import com.evvitia.api.models.VinCodeSpetifications;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.DialogAction;
import com.evvitia.binding_version.PhotoPickerDialog;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.history.OrdersListFragment;
import com.evvitia.binding_version.navigation.NavigationActivity;
import com.evvitia.binding_version.navigation.NavigationItem;
import com.evvitia.binding_version.navigation.SelectTabNavigationCallback;
import com.evvitia.binding_version.odometer_view.DecimalDigitsInputFilter;
import com.evvitia.binding_version.service.HomeFragment;
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssuesListFragment;
import com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback;
import com.evvitia.binding_version.vehicles.vehicle_list.UpdatedVehicleListCallback;
import com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragment;
import com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragment;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Car;
import com.evvitia.models.CarGroup;
import com.evvitia.models.CarStatus;
import com.evvitia.models.ValidVinCodeModel;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VehicleDetailFragmentVM extends FragmentViewModel<VehicleDetailFragment> {

    /**
     * Argument keys read in the constructor: the vehicle id to show, and whether the screen was
     * opened during sign-up.
     */
    public static final String VEHICLE_ID_KEY = "vehicle_id_key";
    public static final String IS_SIGN_UP_KEY = "is_sign_up_key";
    /**
     * Equals the vehicleId default used when there are no arguments, so both paths open the screen
     * in add mode.
     */
    public static final int ADD_NEW_VEHICLE_ACTION = -1;
    /**
     * Also opens add mode, and after a successful add it sends the new vehicle straight to order
     * service instead of back to a list.
     */
    public static final int ADD_NEW_VEHICLE_BY_COUPON_ACTION = -2;
    private static final int HEADER_LAYOUT = R.layout.vehicle_small_picture_footer_layout;
    private static final int HOLDER_LAYOUT = R.layout.item_vehicle_small_picture;
    /**
     * Request code for the camera permission request; onRequestPermissionsResult opens the photo
     * picker only for this code.
     */
    public  static final int PHOTOS_PERMISSIONS_REQUEST_CODE = 6112;
    /**
     * Search and replacement tokens used by editMessageByRequireField to reshape the server's
     * error text.
     */
    private static final String ID = "id";
    private static final String KIT = "kit";
    private static final String COMMA = ",";
    private static final String NEW_LINE = "\n";
    private static final String EMPTY = "";
    private static final String TURBO_CHARGER = "turbo charger";
    /**
     * Holds the menu layout the binding inflates; changeMenuSave and changeMenuEdit swap it
     * between the save and edit menus.
     */
    public final ObservableInt VEHICLE_EDIT_MENU_LAYOUT = new ObservableInt(BindingAdapters.EDIT_MENU);
    /**
     * Error texts shown under the inputs; null or empty means no error, and isReadyToSave reads
     * the VIN one.
     */
    public final ObservableField<String> vinCodeErrorMessage = new ObservableField<>();
    public final ObservableField<String> mileageErrorMessage = new ObservableField<>();
    public final ObservableField<String> hoursErrorMessage = new ObservableField<>();
    /**
     * Label for the type switch, set to "Equipment" or "Asset" by changeBehaviorByType.
     */
    public final ObservableField<String> type = new ObservableField<String>("Asset");
    public final ObservableField<String> date = new ObservableField<>();
    public final ObservableBoolean isAsset = new ObservableBoolean(false);
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isError = new ObservableBoolean(false);
    public final ObservableBoolean isNewCar = new ObservableBoolean(false);
    public final ObservableBoolean focusVinCode = new ObservableBoolean(false);
    /**
     * Starts as an empty Car, so vehicle.get() is non-null before any response arrives; the
     * selector handlers call it without a null check.
     */
    public final ObservableField<Car> vehicle = new ObservableField<>(new Car());
    public final ObservableBoolean chooseIcon = new ObservableBoolean();
    /**
     * False only when vehicleId is -1, that is, when there were no arguments.
     */
    public final ObservableBoolean addVinCodeScreen = new ObservableBoolean(true);
    /**
     * True while a years request is outstanding; getYears sets it and its response clears it.
     */
    public final ObservableBoolean loadStateYear = new ObservableBoolean();
    /**
     * Option lists bound to the dropdowns; each is cleared and refilled from a response, and the
     * cascade clears the lower lists when a higher choice changes.
     */
    public final ObservableArrayList<String> vehicleYears = new ObservableArrayList<>();
    public final ObservableArrayList<String> vehicleMakes = new ObservableArrayList<>();
    public final ObservableArrayList<String> vehicleModels = new ObservableArrayList<>();
    public final ObservableArrayList<String> vehicleTrims = new ObservableArrayList<>();
    public final ObservableArrayList<String> vehicleTypes = new ObservableArrayList<>();
    public final ObservableArrayList<String> vehicleStatus = new ObservableArrayList<>();
    public final ObservableArrayList<String> vehicleGroups = new ObservableArrayList<>();
    /**
     * Hands initMenu to the binding so the edit item's visibility is applied whenever the menu is
     * built.
     */
    public final ObservableField<InitMenuCallback> menuValueCallback = new ObservableField<>(this::initMenu);
    /**
     * Current mode, one of "vin", "vehicle", "heavy" or "none"; it decides which lists load, which
     * save checks run and which add endpoint is used.
     */
    public final ObservableField<String> behavior = new ObservableField<>("none");
    public final ObservableBoolean isEdit = new ObservableBoolean() {

        @Override
        public void set(boolean value) {
            super.set(value);
            fillPictureByEdit(value);
        }
    };

    private void fillPictureByEdit(boolean edit) {
    }

    /**
     * The value is stored before the handler runs, so the bound view and any getter already see
     * the new trim.
     */
    public final ObservableField<String> selectedTrim = new ObservableField<String>() {
        @Override
        public void set(String s) {
            super.set(s);
            processSelectorTrim(s);
        }
    };
    /**
     * Setting a model starts the trim request; the handlers read the cached fields rather than
     * these observables.
     */
    public final ObservableField<String> selectedModel = new ObservableField<String>() {

        @Override
        public void set(String s) {
            super.set(s);
            processSelectorModel(s);
        }
    };
    /**
     * Setting null from a higher selector only stores null, because each handler ignores null.
     */
    public final ObservableField<String> selectedMake = new ObservableField<String>() {

        @Override
        public void set(String s) {
            super.set(s);
            processSelectorMake(s);
        }
    };
    /**
     * Top of the cascade: a new year can clear make, model and trim and request makes.
     */
    public final ObservableField<String> selectedYear = new ObservableField<String>() {

        @Override
        public void set(String s) {
            super.set(s);
            processSelectorYear(s);
        }
    };
    /**
     * Input filters handed to the binding, built with 6 for vehicle fields and 5 for heavy ones;
     * the 5 matches the one to five whole digits that checkValidHours accepts for hours.
     */
    public final DecimalDigitsInputFilter vehicleInputFilter = new DecimalDigitsInputFilter(6);
    public final DecimalDigitsInputFilter heavyInputFilter = new DecimalDigitsInputFilter(5);
    /**
     * Set by addMainPhoto or addAdditionalPhoto before the picker opens, and read by fillPicture
     * when the result returns.
     */
    private boolean isMainPhoto = true;
    /**
     * Maps the chosen type name back to its id through fullVehicleTypes.
     */
    public final ObservableField<String> selectedType = new ObservableField<String>() {

        @Override
        public void set(String s) {
            super.set(s);
            processSelectorType(s);
        }
    };
    /**
     * Maps the chosen status name back to its id through fullStatuses.
     */
    public final ObservableField<String> selectedStatus = new ObservableField<String>() {

        @Override
        public void set(String s) {
            super.set(s);
            processSelectorStatus(s);
        }
    };
    /**
     * Replaces the vehicle's groups with the group whose name matches the choice.
     */
    public final ObservableField<String> selectedGroup = new ObservableField<String>() {

        @Override
        public void set(String s) {
            super.set(s);
            processSelectorGroup(s);
        }
    };
    /**
     * VIN from the loaded vehicle or from the last scan; chooseIcon follows whether it is
     * non-null.
     */
    private String vinCodeValue;
    /**
     * Found in the constructor from the vehicle list fragment's view model, if it implements the
     * interface; when set, a successful add returns to that list.
     */
    private VehicleDetailDataCallback mDetailDataCallback;
    /**
     * Injected through the setters below; both may stay null, and every use checks for that.
     */
    private SelectTabNavigationCallback mSelectTabNavigationCallback;
    private UpdatedVehicleListCallback mUpdatedVehicleListCallback;
    private long vehicleId;
    private boolean isSignUp;
    private int carPhotosCount;
    /**
     * Cached selections used as query parameters by getMakes, getModels and getTrim, so they must
     * be set before those requests run.
     */
    private String year;
    private String make;
    private String model;
    /**
     * Created on each vinCodeAdd call and kept so that later activity and permission results can
     * be forwarded to it.
     */
    private RalsatraScanner mScanner;
    /**
     * Copy of the last loaded or saved car; backPressOnEdit puts it back when an edit is
     * cancelled.
     */
    private Car defaultVehicle;
    /**
     * Full objects behind the name lists, needed to turn a selected name into its id or group.
     */
    private List<com.evvitia.models.VehicleType> fullVehicleTypes;
    private List<CarStatus> fullStatuses;
    private List<CarGroup> fullGroups;

    /**
     * Looks up the parent callback first, then reads the arguments. Bundle.getLong yields 0 when
     * the key is missing, so arguments without a vehicle id lead to getVehicle(0).
     */
    public VehicleDetailFragmentVM(VehicleDetailFragment fragment) {
        super(fragment);
        searchCallbackParent();
        vehicleId = -1;
        if (fragment.getArguments() != null) {
            vehicleId = fragment.getArguments().getLong(VEHICLE_ID_KEY);
            isSignUp = fragment.getArguments().getBoolean(IS_SIGN_UP_KEY, false);
        }
        // The behavior must be chosen before startRequest, because startRequest reads it to decide
        // whether to load years.
        chooseBehavior();
        addVinCodeScreen.set(vehicleId != -1);
        // Add mode enters edit state at once and shows the save menu; existing vehicles start
        // read-only.
        if (vehicleId == -1 || vehicleId == ADD_NEW_VEHICLE_BY_COUPON_ACTION) {
            isEdit.set(true);
            isNewCar.set(true);
            startRequest();
            changeMenuSave();
        } else {
            // Only the vehicle is fetched here; fillVehicleData then reloads the general lists
            // through changeBehaviorByType.
            getVehicle(vehicleId);
        }
    }

    /**
     * Type, status and group lists always load; years load only in the "vehicle" and "heavy"
     * modes, and only then is isLoading raised, since the years response is what lowers it.
     */
    private void startRequest() {
        getGeneralData();
        if (behavior.get().equals("vehicle") || behavior.get().equals("heavy")) {
            isLoading.set(true);
            getYears();
        }
    }

    /**
     * Three independent requests whose responses may arrive in any order; each one preselects the
     * vehicle's current entry if the vehicle has one.
     */
    private void getGeneralData() {
        getVehicleType();
        getStatuses();
        getGroups();
    }

    /**
     * Shows the edit item only when the user holds the "vehicle-edit" permission; a null menu or a
     * missing item is ignored.
     */
    private void initMenu(Menu menu) {
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_edit);
            if (menuItem != null) {
                menuItem.setVisible(UserPermissions.existPermission(getActivity(), "vehicle-edit"));
            }
        }
    }

    /**
     * For a new car every non-null year cascades. For an existing car it cascades only when the
     * car has a year and the new one differs: with a car year of 2015, picking 2018 clears make,
     * model and trim, requests makes for 2018 and stores 2018 on the car, while picking 2015 again
     * only updates the cache. The year is cached before getMakes, which reads it.
     */
    private void processSelectorYear(String year) {
        if (year != null) {
            this.year = year;
            if (isNewCar.get() || (vehicle.get().getYear() != null && !year.equals(vehicle.get().getYear()))) {
                selectedMake.set(null);
                selectedModel.set(null);
                selectedTrim.set(null);
                getMakes();
                vehicle.get().setYear(year);
            }
        }
    }

    /**
     * Same rule one level down: a changed or new make clears model and trim, caches the make for
     * getModels, and writes it to the car.
     */
    private void processSelectorMake(String make) {
        if (make != null) {
            this.make = make;
            if (isNewCar.get() || (vehicle.get().getMaker() != null && !make.equals(vehicle.get().getMaker()))) {
                selectedModel.set(null);
                selectedTrim.set(null);
                getModels();
                vehicle.get().setMaker(make);
            }
        }
    }

    /**
     * Unlike year and make, any non-null model cascades without comparing to the car, so
     * fillSelectedData also triggers a trim request. The name is stored as both model and model
     * id.
     */
    private void processSelectorModel(String model) {
        if (model != null) {
            this.model = model;
            selectedTrim.set(null);
            getTrim();
            vehicle.get().setModel(model);
            vehicle.get().setModelId(model);
        }
    }

    private void processSelectorTrim(String trim) {
        if (trim != null) {
            vehicle.get().setTrim(trim);
        }
    }

    /**
     * Scans the full types by name; with duplicate names the last match wins, and no match, as
     * with an empty string, leaves the type id unchanged.
     */
    private void processSelectorType(String type) {
        if (fullVehicleTypes != null) {
            for (com.evvitia.models.VehicleType s : fullVehicleTypes) {
                if (s.getName().equals(type)) {
                    vehicle.get().setVehicleTypeId(Long.toString(s.getId()));
                }
            }
        }
    }

    /**
     * Same lookup as for types: the last match wins, and no match keeps the current status id.
     */
    private void processSelectorStatus(String status) {
        if (fullStatuses != null) {
            for (CarStatus s : fullStatuses) {
                if (s.getName().equals(status)) {
                    vehicle.get().setCarStatusId(Long.toString(s.getId()));
                }
            }
        }
    }

    /**
     * Clears the car's existing group list in place and then sets a new list of every group whose
     * name matches. No match leaves an empty list, which processSaveItem rejects as a missing
     * team.
     */
    private void processSelectorGroup(String group) {
        if (fullGroups != null) {
            List<CarGroup> groups = new ArrayList<>();
            if (vehicle.get().getGroups() != null) {
                vehicle.get().getGroups().clear();
            }
            for (CarGroup s : fullGroups) {
                if (s.getName().equals(group)) {
                    groups.add(s);
                }
            }
            vehicle.get().setGroups(groups);
        }
    }

    /**
     * A success flag fills every field; a server-reported failure shows its message and leaves the
     * screen; a non-2xx response only lowers the loading flag.
     */
    private void getVehicle(long vehicleId) {
        isLoading.set(true);
        ApiClient.build().getCarDetails(vehicleId, new BaseCallback<CarResponse>(getActivity()) {
            @Override
            public void onResponse(Call<CarResponse> call, Response<CarResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    CarResponse data = response.body();
                    if (data.isSuccess()) {
                        fillVehicleData(data);
                    } else {
                        Utils.showErrorDialog(VehicleDetailFragmentVM.this.getActivity(), response.body().getErrorMessage());
                        backPressed();
                    }
                }
                isLoading.set(false);
            }

            @Override
            public void onFailure(Call<CarResponse> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
            }
        });
    }

    /**
     * The snapshot is taken before processPurchaseAt, so defaultVehicle keeps the server's date
     * format; backPressOnEdit converts it again for that reason.
     */
    private void fillVehicleData(CarResponse data) {
        Car car = data.getCar();
        // status "4" marks a vehicle that is out of service
        car.setPickable(!"4".equals(car.getCarStatusId()));
        defaultVehicle = new Car(car);
        vehicle.set(car);
        Car dataCar = vehicle.get();
        // Opens in equipment mode when the car has a type id, an empty VIN and a trim that is
        // empty or "Other"; any other case uses the normal mode. This expects getVin and getTrim
        // to return non-null strings. Passing false for the action skips the field wipe.
        changeBehaviorByType(false, dataCar.getVehicleTypeId() != null && !dataCar.getVehicleTypeId().isEmpty() && dataCar.getVin().isEmpty() && (dataCar.getTrim().isEmpty() || dataCar.getTrim().equals("Other")));
        // Turns the server timestamp into the MM/dd/yyyy form the picker and display use.
        processPurchaseAt(vehicle.get());
        // Sets the selectors from top to bottom. With equal values on an existing car, year and
        // make do not reload, but model still requests trims.
        fillSelectedData();
        fillVehiclePicture(dataCar);
        fillVin(dataCar);
    }

    private void fillVehiclePicture(Car dataCar) {
    }

    /**
     * Any non-null VIN turns the icon on, including an empty string.
     */
    private void fillVin(Car dataCar) {
        vinCodeValue = dataCar.getVin();
        chooseIcon.set(vinCodeValue != null);
    }

    private void fillSelectedData() {
        selectedYear.set(vehicle.get().getYear());
        selectedMake.set(vehicle.get().getMaker());
        selectedModel.set(vehicle.get().getModel());
        selectedTrim.set(vehicle.get().getTrim());
    }

    /**
     * Looks up the list fragment in the activity's fragment manager and uses its view model as the
     * callback only when it implements VehicleDetailDataCallback.
     */
    private void searchCallbackParent() {
        VehiclesListFragment vehicleListFragment = (VehiclesListFragment) Utils.searchFragmentInFragmentManager(getActivity(), VehiclesListFragment.class);
        if (vehicleListFragment != null && vehicleListFragment.getViewModel() != null && vehicleListFragment.getViewModel() instanceof VehicleDetailDataCallback) {
            mDetailDataCallback = vehicleListFragment.getViewModel();
        }
    }

    /**
     * The main photo can be changed only in edit mode; addAdditionalPhoto has no such check, but
     * fillPicture stores a result only for the main photo.
     */
    public void addMainPhoto() {
        if (isEdit.get()) {
            isMainPhoto = true;
            callPhotoPicker();
        }
    }

    public void addAdditionalPhoto() {
        isMainPhoto = false;
        callPhotoPicker();
    }

    /**
     * Below Android M, permissions are granted at install, so the picker opens directly; otherwise
     * it opens once the check passes, or after onRequestPermissionsResult reports the grant.
     */
    private void callPhotoPicker() {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Utils.checkCameraPermissions(getActivity()))) {
            PhotoPickerDialog.build(getFragment());
        } else {
            Utils.requestCameraPermissions(getFragment(), PHOTOS_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Opens the picker when the camera request is granted, and hands every result to the scanner
     * if one was opened, whatever the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PHOTOS_PERMISSIONS_REQUEST_CODE && Utils.checkPermissionsGranted(grantResults)) {
            PhotoPickerDialog.build(getFragment());
        }
        if (mScanner != null) {
            mScanner.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(VehicleDetailFragmentVM.class.getName(), "onSaveInstanceState: " + outState);
    }

    /**
     * Every result goes to the scanner first, then the keyboard is hidden and the photo path is
     * resolved. Results that are not photos give a null path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mScanner != null) {
            mScanner.onActivityResult(requestCode, resultCode, data);
        }
        hideKeyboard();
        fillPicture(getPhotoPath(requestCode, resultCode, data));
    }

    /**
     * A gallery pick needs OK plus data with a URI, which is compressed to a file path; a camera
     * capture needs only OK and reads the path the dialog stored statically. Everything else,
     * including cancellation, returns null.
     */
    private String getPhotoPath(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == PhotoPickerDialog.PICK_PHOTO_REQUEST_CODE) {
            return PhotoPickerDialog.getCompressedFilePath(getActivity(), data.getData());
        } else if (resultCode == Activity.RESULT_OK && requestCode == PhotoPickerDialog.CAPTURE_PHOTO_REQUEST_CODE) {
            return PhotoPickerDialog.photoPath;
        }
        return null;
    }

    private void hideKeyboard() {
        if (getActivity() != null && KeyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
            UIUtil.hideKeyboard(getActivity());
        }
    }

    /**
     * Writes the same path to both picture and photo. notifyChange is needed because changing the
     * Car in place does not notify the bound field.
     */
    private void fillPicture(String photoPath) {
        if (isMainPhoto) {
            vehicle.get().setPicture(photoPath);
            vehicle.get().setPhoto(photoPath);
            vehicle.notifyChange();
        }
    }

    /**
     * Builds the service screen with the current vehicle and the order-service flag, then switches
     * tabs through the callback; without a callback nothing happens.
     */
    public void orderService() {
        if ("4".equals(vehicle.get().getCarStatusId())) {
            Utils.showErrorDialog(getActivity(), R.string.out_of_service_asset_error_message);
        } else {
            HomeFragment orderServiceFragment = HomeFragment.newInstance();
            Bundle args = new Bundle();
            args.putBoolean("argument_order_service", true);
            args.putParcelable("vehicle_var_key", vehicle.get());
            orderServiceFragment.setArguments(args);
            if (mSelectTabNavigationCallback != null) {
                mSelectTabNavigationCallback.selectTabNavigation(NavigationItem.SERVICE, orderServiceFragment);
            }
        }
    }

    /**
     * Passes mileage when the vehicle type's type is 0, the non-heavy kind in parseVehicleType,
     * and hours otherwise. This requires the vehicle to have a type.
     */
    public void viewIssues() {
        Utils.addFragment(Utils.getFragmentManager(getActivity()), IssuesListFragment.newInstance(vehicle.get().getId(),
                vehicle.get().getVehicleType().getType() == 0 ? vehicle.get().getMileage() : vehicle.get().getHours()));
    }

    public void showCarHistory(View view) {
        Utils.addFragment(Utils.getFragmentManager(getActivity()), OrdersListFragment.newInstance(vehicle.get().getId()));
    }

    /**
     * A success fills the status names and reselects the car's status; a failed call also sets
     * isError, while a non-success body leaves the list unchanged.
     */
    private void getStatuses() {
        ApiClient.build().getStatuses(new BaseCallback<BaseResponse<List<CarStatus>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<CarStatus>>> call, Response<BaseResponse<List<CarStatus>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    fillStatusValue(vehicleStatus, response);
                    if (vehicle.get().getCarStatus() != null) {
                        selectedStatus.set(vehicle.get().getCarStatus().getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CarStatus>>> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    /**
     * Preselects the first of the car's groups, because the single selector can show only one.
     */
    private void getGroups() {
        ApiClient.build().getGroups(new BaseCallback<BaseResponse<List<CarGroup>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<CarGroup>>> call, Response<BaseResponse<List<CarGroup>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    fillGroupValue(vehicleGroups, response);
                    if (vehicle.get().getGroups() != null && !vehicle.get().getGroups().isEmpty()) {
                        selectedGroup.set(vehicle.get().getGroups().get(0).getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CarGroup>>> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    /**
     * The received types are filtered by the current behavior before their names are shown.
     */
    private void getVehicleType() {
        ApiClient.build().getVehicleType(new BaseCallback<BaseResponse<List<com.evvitia.models.VehicleType>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<com.evvitia.models.VehicleType>>> call, Response<BaseResponse<List<com.evvitia.models.VehicleType>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    fillVehicleValue(vehicleTypes, response);
                    if (vehicle.get().getVehicleType() != null) {
                        selectedType.set(vehicle.get().getVehicleType().getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<com.evvitia.models.VehicleType>>> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    /**
     * Clears the make, model and trim lists before asking, so the dependent dropdowns do not show
     * stale options. The response lowers both loading flags whether or not it succeeded.
     */
    private void getYears() {
        vehicleMakes.clear();
        vehicleModels.clear();
        vehicleTrims.clear();
        loadStateYear.set(true);
        ApiClient.build().getYears(new BaseCallback<BaseResponse<List<String>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    fillValue(vehicleYears, response);
                }
                loadStateYear.set(false);
                isLoading.set(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    /**
     * Uses the cached year and clears models and trims first; a failure only reaches the base
     * callback.
     */
    private void getMakes() {
        vehicleModels.clear();
        vehicleTrims.clear();
        ApiClient.build().getMakes(year, new BaseCallback<BaseResponse<List<String>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    fillValue(vehicleMakes, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Uses the cached year and make; the trims are cleared because they depend on the model.
     */
    private void getModels() {
        vehicleTrims.clear();
        ApiClient.build().getModels(year, make, new BaseCallback<BaseResponse<List<String>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess() && response.isSuccessful() && response.body().isSuccess()) {
                    fillValue(vehicleModels, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Uses all three cached values; the trim list keeps its old entries until a successful
     * response replaces them.
     */
    private void getTrim() {
        ApiClient.build().getTrims(year, make, model, new BaseCallback<BaseResponse<List<String>>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    fillValue(vehicleTrims, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Keeps the filtered objects in fullVehicleTypes and shows their names in the same order;
     * clear then addAll replaces the bound list. A missing body or data leaves both unchanged.
     */
    private void fillVehicleValue(ObservableArrayList<String> list, Response<BaseResponse<List<com.evvitia.models.VehicleType>>> response) {
        if (response.body() != null && response.body().getData() != null) {
            fullVehicleTypes = parseVehicleType(response.body().getData());
            List<String> names = new ArrayList<>();
            for (com.evvitia.models.VehicleType s : fullVehicleTypes) {
                names.add(s.getName());
            }
            list.clear();
            list.addAll(names);
        }
    }

    /**
     * Copies the statuses so later lookups do not depend on the response list; names keep the
     * server's order.
     */
    private void fillStatusValue(ObservableArrayList<String> list, Response<BaseResponse<List<CarStatus>>> response) {
        if (response.body() != null && response.body().getData() != null) {
            fullStatuses = new ArrayList<>(response.body().getData());
            List<String> names = new ArrayList<>();
            for (CarStatus s : fullStatuses) {
                names.add(s.getName());
            }
            list.clear();
            list.addAll(names);
        }
    }

    /**
     * Same pattern for groups, feeding processSelectorGroup.
     */
    private void fillGroupValue(ObservableArrayList<String> list, Response<BaseResponse<List<CarGroup>>> response) {
        if (response.body() != null && response.body().getData() != null) {
            fullGroups = new ArrayList<>(response.body().getData());
            List<String> names = new ArrayList<>();
            for (CarGroup s : fullGroups) {
                names.add(s.getName());
            }
            list.clear();
            list.addAll(names);
        }
    }

    /**
     * In "heavy" mode it keeps the types whose type is not 0; in every other mode it keeps only
     * type 0. For types 0, 1 and 2, heavy gives [1, 2] and the others give [0].
     */
    private List<com.evvitia.models.VehicleType> parseVehicleType(List<com.evvitia.models.VehicleType> vehicleTypes) {
        List<com.evvitia.models.VehicleType> resultList = new ArrayList<>();
        for(com.evvitia.models.VehicleType vehicleType: vehicleTypes){
            if(behavior.get().equals("heavy")){
                if(vehicleType.getType() != 0){
                    resultList.add(vehicleType);
                }
                continue;
            }
            if(vehicleType.getType() == 0){
                resultList.add(vehicleType);
            }
        }
        return resultList;
    }

    /**
     * Replaces the list with the response strings; a missing body or data leaves the current
     * options in place.
     */
    private void fillValue(ObservableArrayList<String> list, Response<BaseResponse<List<String>>> response) {
        if (response.body() != null && response.body().getData() != null) {
            list.clear();
            list.addAll(response.body().getData());
        }
    }

    /**
     * Strips surrounding whitespace from the license before it is sent; a null license is left as
     * is.
     */
    private void trimLicenseField(){
        String license = vehicle.get().getLicense();
        if(license != null){
            vehicle.get().setLicense(license.trim());
        }
    }

    /**
     * Outside heavy mode, mileage is cut at its first dot, so "12345.7" is sent as "12345"; heavy
     * hours keep their decimals. The purchase date goes from the display form MM/dd/yyyy to the
     * API form yyyy-MM-dd. A missing model also clears the model id, so no stale id is sent.
     */
    private void saveVehicle() {
        hideKeyboard();
        isLoading.set(true);
        trimLicenseField();
        if (!behavior.get().equals("heavy")) {
            String mileage = vehicle.get().getMileage();
            if (mileage != null && !mileage.isEmpty() && mileage.contains(".")) {
                vehicle.get().setMileage(mileage.substring(0, mileage.indexOf('.')));
            }
        }
        vehicle.get().setPurchaseAt(Utils.formatDate(vehicle.get().getPurchaseAt(), "MM/dd/yyyy", "yyyy-MM-dd"));
        if (selectedModel.get() == null) {
            vehicle.get().setModelId(null);
        }
        if (isNewCar.get()) {
            addNewCar();
        } else {
            editCar();
        }
    }

    /**
     * Null, empty or all-zero timestamps become null; any other value is converted from yyyy-MM-dd
     * HH:mm:ss to MM/dd/yyyy. It changes the Car passed in.
     */
    private void processPurchaseAt(Car vehicle) {
        String purchaseDate = vehicle.getPurchaseAt();
        if (purchaseDate == null || purchaseDate.isEmpty() || purchaseDate.equals("0000-00-00 00:00:00")) {
            vehicle.setPurchaseAt(null);
        } else {
            vehicle.setPurchaseAt(Utils.formatDate(purchaseDate, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy"));
        }
    }


    /**
     * Picks the add endpoint that matches the mode; all four share the callback from
     * processAddVehicle, and a mode outside these four sends nothing.
     */
    private void addNewCar() {
        switch (behavior.get()) {
            case "vin":
                addCarByVin();
                break;
            case "heavy":
                addCarByHeavy();
                break;
            case "vehicle":
                addCarByVehicle();
                break;
            case "none":
                addCar();
                break;
        }
    }

    /**
     * Hides the keyboard before leaving, so it does not stay open over the previous screen.
     */
    private void backPressed() {
        hideKeyboard();
        getActivity().onBackPressed();
    }


    private void addCar() {
        ApiClient.build().addCar(vehicle.get(), processAddVehicle());
    }


    private void addCarByVin() {
        ApiClient.build().addCarByVin(vehicle.get(), processAddVehicle());
    }

    private void addCarByVehicle() {
        ApiClient.build().addCarByVehicle(vehicle.get(), processAddVehicle());
    }

    private void addCarByHeavy() {
        ApiClient.build().addCarByHeavy(vehicle.get(), processAddVehicle());
    }

    /**
     * On success the screen reloads from the returned car and the list is told about the update; a
     * server rejection shows the reworded message and reopens edit mode; a failed call only lowers
     * the loading flag.
     */
    private void editCar() {
        ApiClient.build().editCar(vehicle.get(), new BaseCallback<CarResponse>(getActivity()) {
            @Override
            public void onResponse(Call<CarResponse> call, Response<CarResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    defaultVehicle = new Car(vehicle.get());
                    fillVehicleData(response.body());
                    if (mUpdatedVehicleListCallback != null) {
                        mUpdatedVehicleListCallback.updateVehicle(response.body().getCar());
                    }
                } else if (response.isSuccessful() && !response.body().isSuccess()) {
                    saveErrorDialog(editMessageByRequireField(response.body().getErrorMessage()));
                }
                isLoading.set(false);
            }

            @Override
            public void onFailure(Call<CarResponse> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
            }
        });
    }

    /**
     * Builds a new callback for each add. On success the returned car becomes both the snapshot
     * and the bound vehicle, then routing takes the first that applies: coupon add, list callback,
     * sign-up, or plain back. On a rejection or a failed call the save menu and edit mode come
     * back so the user can retry.
     */
    private BaseCallback<CarResponse> processAddVehicle() {
        return new BaseCallback<CarResponse>(getActivity()) {
            @Override
            public void onResponse(Call<CarResponse> call, Response<CarResponse> response) {
                super.onResponse(call, response);
                isLoading.set(false);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    defaultVehicle = new Car(response.body().getCar());
                    vehicle.set(response.body().getCar());
                    if (vehicleId == ADD_NEW_VEHICLE_BY_COUPON_ACTION) {
                        orderService();
                    } else if (mDetailDataCallback != null) {
                        moveToVehicleList(response.body().getCar());
                    } else if (isSignUp) {
                        moveToNavigation();
                    } else {
                        backPressed();
                    }
                } else if (response.isSuccessful() && !response.body().isSuccess()) {
                    saveErrorDialog(editMessageByRequireField(response.body().getErrorMessage()));
                }
            }

            @Override
            public void onFailure(Call<CarResponse> call, Throwable t) {
                super.onFailure(call, t);
                changeMenuSave();
                isLoading.set(false);
                isEdit.set(true);
            }
        };
    }

    /**
     * Reports the created car to the list's view model as a result with a changed-data flag, using
     * the same request code as backPressOnAdd, and then removes this fragment.
     */
    private void moveToVehicleList(Car vehicle) {
        Intent intent = new Intent();
        intent.putExtra("is_data_changed_key", true);
        intent.putExtra("vehicle_key", vehicle);
        this.mDetailDataCallback.resultVehicleDetail(2113, Activity.RESULT_OK, intent);
        Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    /**
     * CLEAR_TOP together with finishing the current activity leaves the navigation activity on top
     * after sign-up.
     */
    private void moveToNavigation() {
        Intent intent = new Intent(getActivity(), NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    // Turns the server's list of missing field keys into readable lines
    private String editMessageByRequireField(String message) {
        // Replacements run in order, so "kit,vin" becomes "turbo charger\nvin", and every
        // remaining "id" is removed, so "model_id" shows as "model_".
        return message.replace(KIT, TURBO_CHARGER).replace(COMMA, NEW_LINE).replace(ID, EMPTY);
    }

    /**
     * processSaveItem has already left edit mode and shown the edit menu before the request, so
     * both are restored here.
     */
    private void saveErrorDialog(String message) {
        Utils.showErrorDialog(getActivity(), message);
        changeMenuSave();
        isEdit.set(true);
    }

    /**
     * Asks for confirmation first; only accepting runs the delete, and declining does nothing.
     */
    public void deleteVehicle(View view) {
        Utils.showActionDialog(getActivity(), R.string.vehicle_detail_dialog_delete_vehicle_message, new DialogAction(getActivity(), R.string.ok_label, R.string.cancel_label) {
            @Override
            public void onAccept() {
                deleteVehicle();
            }

            @Override
            public void onDecline() {

            }
        });
    }

    /**
     * Leaves edit mode while the request runs. Any 2xx response tells the list to drop the id and
     * leaves the screen; failures only lower the loading flag.
     */
    public void deleteVehicle() {
        isEdit.set(false);
        isLoading.set(true);
        ApiClient.build().deleteCar(vehicle.get().getId(), new BaseCallback<ResponseBody>(getActivity()) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                isLoading.set(false);
                if (response.isSuccessful()) {
                    if (mUpdatedVehicleListCallback != null) {
                        mUpdatedVehicleListCallback.deleteVehicle(vehicle.get().getId());
                    }
                    backPressed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
            }
        });
    }

    /**
     * Only acts when a target fragment exists: it reports that nothing changed and removes this
     * fragment.
     */
    public void backPressOnAdd() {
        if (getFragment() != null && getFragment().getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("is_data_changed_key", false);
            getFragment().getTargetFragment().onActivityResult(2113, Activity.RESULT_OK, intent);
            Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
        }
    }

    /**
     * Puts back the snapshot taken at the last load or save, converting its server date first,
     * then returns to read-only mode with the edit menu.
     */
    public void backPressOnEdit() {
        hideKeyboard();
        processPurchaseAt(defaultVehicle);
        vehicle.set(defaultVehicle);
        isEdit.set(false);
        changeMenuEdit();
    }

    /**
     * Editing an existing car cancels the edit; a new car opened with a target fragment reports
     * back to it; every other case, including a new car without a target, goes back normally.
     */
    public void onNavigationIconClicked(View view) {
        if (isEdit.get() && !isNewCar.get()) {
            backPressOnEdit();
        } else if (isNewCar.get() && getFragment().getTargetFragment() != null) {
            backPressOnAdd();
        } else {
            backPressed();
        }
    }

    /**
     * Returns true when the item was handled; the save path returns false when validation fails.
     */
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                return processSaveItem();
            case R.id.menu_edit:
                return processEditItem();
            default:
                return false;
        }
    }

    /**
     * Enters edit mode with the save menu, picks the mode from VIN presence instead of the user's
     * behaviors, clears the option lists, and reloads the vehicle and the general lists. In
     * "vehicle" mode the whole year-to-trim chain is also requested, using the values cached by
     * the last fillSelectedData.
     */
    private boolean processEditItem() {
        isEdit.set(true);
        chooseBehaviorByEdit();
        changeMenuSave();
        clearLaterLoadData();
        getVehicle(vehicleId);
        getGeneralData();
        if(behavior.get().equals("vehicle")){
            getVehicleData();
        }
        return true;
    }

    /**
     * Fires four requests at once without waiting; each one reads the cached year, make and model
     * at call time.
     */
    private void getVehicleData(){
        getYears();
        getMakes();
        getModels();
        getTrim();
    }

    /**
     * A non-empty VIN means "vin" mode, anything else means "vehicle"; the VIN must not be null
     * here.
     */
    private void chooseBehaviorByEdit(){
        if (!vehicle.get().getVin().isEmpty()) {
            behavior.set("vin");
        } else {
            behavior.set("vehicle");
        }
    }

    private void changeMenuSave() {
        VEHICLE_EDIT_MENU_LAYOUT.set(BindingAdapters.SAVE_MENU);
    }

    private void changeMenuEdit() {
        VEHICLE_EDIT_MENU_LAYOUT.set(BindingAdapters.EDIT_MENU);
    }

    /**
     * Checks run in order and the first failure stops the save: VIN outside the vehicle and heavy
     * modes, type id, groups, heavy hours format, heavy hours present, and mileage outside heavy
     * mode. For example, heavy hours of "123456" set the invalid-hours error before any other
     * check.
     */
    private boolean processSaveItem() {
        if ((!behavior.get().equals("vehicle") && !behavior.get().equals("heavy")) && (vehicle.get().getVin() == null || (vehicle.get().getVin() != null && vehicle.get().getVin().isEmpty()))) {
            vinCodeErrorMessage.set(getActivity().getResources().getString(R.string.required_field_txt));
            return false;
        }
        if (vehicle.get().getVehicleTypeId() == null || (vehicle.get().getVehicleTypeId() != null && vehicle.get().getVehicleTypeId().isEmpty())) {
            Utils.showErrorDialog(getActivity(), R.string.type_vehicle_required);
            return false;
        }
        if (vehicle.get().getGroups() == null || (vehicle.get().getGroups() != null && vehicle.get().getGroups().isEmpty())) {
            Utils.showErrorDialog(getActivity(), R.string.team_vehicle_required);
            return false;
        }
        if (vehicle.get().getHours() != null && !vehicle.get().getHours().isEmpty() && behavior.get().equals("heavy") && !checkValidHours()) {
            hoursErrorMessage.set(getActivity().getResources().getString(R.string.hours_invalid_enter));
            return false;
        }
        if (behavior.get().equals("heavy") && (vehicle.get().getHours() == null || (vehicle.get().getHours() != null && vehicle.get().getHours().isEmpty()))) {
            hoursErrorMessage.set(getActivity().getResources().getString(R.string.required_field_txt));
            return false;
        }
        if (!behavior.get().equals("heavy") && (vehicle.get().getMileage() == null || (vehicle.get().getMileage() != null && vehicle.get().getMileage().isEmpty()))) {
            mileageErrorMessage.set(getActivity().getResources().getString(R.string.required_field_txt));
            return false;
        }

        // isReadyToSave also rejects an existing car that is not in edit mode or has a VIN error.
        if (!isReadyToSave()) {
            return false;
        }
        // Only the hours error is cleared; mileage and VIN errors keep any text they already show.
        clearHoursError();
        vehicle.notifyChange();
        isEdit.set(false);
        saveVehicle();
        changeMenuEdit();
        return true;
    }

    /**
     * Clears only when text is present, so an empty field is not set again for nothing.
     */
    private void clearHoursError() {
        String errorMessage = hoursErrorMessage.get();
        if (errorMessage != null && !errorMessage.isEmpty()) {
            hoursErrorMessage.set(EMPTY);
        }
    }

    /**
     * One to five digits, an optional dot or comma, then at most one digit: "12345.6" and "12,5"
     * pass, while "123456" and "1.25" fail.
     */
    private boolean checkValidHours() {
        return Utils.isValidValue(vehicle.get().getHours(), "^\\d{1,5}(\\.|,)?\\d{0,1}$");
    }

    /**
     * A new car in edit mode is always ready; an existing car needs edit mode and a null or empty
     * VIN error, so a VIN error of "Invalid" blocks the save.
     */
    private boolean isReadyToSave() {
        return (isEdit.get() && isNewCar.get()) || ((vinCodeErrorMessage.get() == null || (vinCodeErrorMessage.get() != null && vinCodeErrorMessage.get().isEmpty()))
                && isEdit.get());
    }

    /**
     * After a scan it empties every option list, requests years and sets only the year selector;
     * for a new car that setter also requests makes.
     */
    private void startChainFillData(VinCode data) {
        clearLaterLoadData();
        getYears();
        selectedYear.set(data.getYear());
    }

    private void clearLaterLoadData() {
        vehicleYears.clear();
        vehicleMakes.clear();
        vehicleModels.clear();
        vehicleTrims.clear();
    }

    /**
     * The first match wins: "vin", then "ymm" (stored as "vehicle"), then "assigned_heavy" or "sn"
     * (stored as "heavy"), and "none" if nothing matches. A user with both "ymm" and "sn" gets
     * "vehicle".
     */
    private void chooseBehavior() {
        if (UserBehaviors.existBehavior(getActivity(), "vin")) {
            behavior.set("vin");
            return;
        }
        if (UserBehaviors.existBehavior(getActivity(), "ymm")) {
            behavior.set("vehicle");
            return;
        }
        if (UserBehaviors.existBehavior(getActivity(), "assigned_heavy") || UserBehaviors.existBehavior(getActivity(), "sn")) {
            behavior.set("heavy");
            return;
        }
        behavior.set("none");
    }

    /**
     * Clears the VIN error and opens a new scanner in "vin" mode; its result reaches
     * getDataByVinCode, and the scanner is kept for forwarding activity and permission results.
     */
    public void vinCodeAdd() {
        vinCodeErrorMessage.set("");
        mScanner = new RalsatraScanner(getFragment(), "vin");
        mScanner.setResultListener(this::getDataByVinCode);
        mScanner.open();
    }

    /**
     * A null code is ignored. A success copies VIN, year, make and model into the car, notifies
     * the binding and starts the list chain; a server rejection shows an error; a failed call only
     * reaches the base callback.
     */
    private void getDataByVinCode(String code, String type, String data) {
        if (code == null) {
            return;
        }

        ApiClient.build().dataByVinCode(code, new BaseCallback<BaseResponse<VinCode>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<VinCode>> call, Response<BaseResponse<VinCode>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    VinCode vinCodeData = response.body().getData();
                    VinCodeSpetifications specifications = vinCodeData.getSpetifications();
                    vinCodeValue = specifications.getVIN();
                    vehicle.get().setVin(vinCodeValue);
                    vehicle.get().setYear(specifications.getYear());
                    vehicle.get().setMaker(specifications.getMake());
                    vehicle.get().setModel(specifications.getModel());
                    vehicle.notifyChange();
                    startChainFillData(vinCodeData);
                } else if (response.isSuccessful()) {
                    Utils.showErrorDialog(VehicleDetailFragmentVM.this.getActivity(), R.string.not_correct_data);
                }
            }
        });
    }

    /**
     * Opens on the stored purchase date when there is one, or today in UTC;
     * DateValidatorPointBackward.now() disables future dates. A confirmed pick is stored in the
     * same MM/dd/yyyy form that the save converts.
     */
    public void openDataPicker() {
        long selection;
        if (vehicle.get().getPurchaseAt() != null && !vehicle.get().getPurchaseAt().isEmpty()) {
            selection = Utils.getDateMilliseconds(vehicle.get().getPurchaseAt(), "MM/dd/yyyy");
        } else {
            selection = MaterialDatePicker.todayInUtcMilliseconds();
        }
        CalendarConstraints calendarConstraints = new CalendarConstraints.Builder()
                .setOpenAt(selection)
                .setValidator(DateValidatorPointBackward.now()).build();

        MaterialDatePicker<Long> selectDateDialog = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.into_service_on)
                .setCalendarConstraints(calendarConstraints)
                .setSelection(selection).build();

        selectDateDialog.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) pickedDate -> {
            vehicle.get().setPurchaseAt(Utils.formatDate(pickedDate.longValue(), "MM/dd/yyyy"));
            vehicle.notifyChange();
        });
        selectDateDialog.show(Utils.getFragmentManager(getActivity()), "vehicle_date_picker");
    }

    /**
     * Opens the VIN info screen only for a non-empty VIN, with this fragment as its target so the
     * result comes back here.
     */
    public void vinLookUp() {
        String vinCode = vehicle.get().getVin();
        if (vinCode != null && !vinCode.isEmpty()) {
            VehicleVinInfoFragment addFragmentInfo = VehicleVinInfoFragment.newInstance(vinCode);
            addFragmentInfo.setTargetFragment(getFragment(), 2114);
            Utils.addFragment(Utils.getFragmentManager(getActivity()), addFragmentInfo);
        }
    }

    /**
     * A user toggle counts as an action, so in edit mode it wipes the entered fields before
     * switching mode.
     */
    public void onTypeSwitcherCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        changeBehaviorByType(true, isChecked);
    }

    /**
     * Only a user toggle made in edit mode resets the selectors and clears the car; the car is
     * cleared after the selectors, so anything their handlers wrote is wiped. Equipment forces
     * "heavy"; otherwise the mode comes again from the user's behaviors, and years load if
     * "vehicle" has none yet. The general lists always reload, so the types are filtered for the
     * new mode.
     */
    private void changeBehaviorByType(boolean isAction, boolean isAsset) {
        if (vehicle.get() != null && isAction && isEdit.get()) {
            selectedYear.set(EMPTY);
            selectedMake.set(EMPTY);
            selectedModel.set(EMPTY);
            selectedTrim.set(EMPTY);
            selectedType.set(EMPTY);
            vehicle.get().clear();
            vehicle.notifyChange();
        }
        if (isAsset) {
            type.set("Equipment");
            behavior.set("heavy");
            this.isAsset.set(true);
        } else {
            type.set("Asset");
            chooseBehavior();
            this.isAsset.set(false);
            if (behavior.get().equals("vehicle") && vehicleYears.isEmpty()) {
                getYears();
            }
        }
        getGeneralData();
    }

    /**
     * Stores the validator's message as the VIN error; isReadyToSave treats null or empty as
     * valid.
     */
    public void verifyVinCode() {
        ValidVinCodeModel vinCodeModel = Utils.validationVinCode(getActivity(), vehicle.get().getVin());
        vinCodeErrorMessage.set(vinCodeModel.getErrorMessage());
    }

    /**
     * Needed for orderService to switch tabs; without it the order request is silently skipped.
     */
    public void setSelectTabNavigationCallback(SelectTabNavigationCallback selectTabNavigationCallback) {
        this.mSelectTabNavigationCallback = selectTabNavigationCallback;
    }

    /**
     * Lets the list hear about edits and deletes; both calls are skipped while it is null.
     */
    public void setUpdatedVehicleListCallback(UpdatedVehicleListCallback updatedVehicleListCallback) {
        this.mUpdatedVehicleListCallback = updatedVehicleListCallback;
    }
}
