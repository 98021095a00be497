/*
 * Backs the home fragment's bound views. It picks a vehicle from the assigned car, a deeplink, a
 * VIN scan or the vehicle list, then loads the services offered at the current location for that
 * vehicle. A chosen service then passes through a profile check, an inspection-info screen and the
 * self-inspection activity. The layout reads only the observable fields and flags, so each network
 * callback ends by setting them, most often by clearing serviceLoading or isRefreshing. Request
 * progress arrives both from polling in getRequestInfo and from pushed events in onSocketEvent,
 * and both feed the same numeric status handlers built on requestData and providerStatus.
 */
package com.evvitia.binding_version.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsatra.inspection.RalsatraInspection;
import com.ralsatra.inspection.Repository.Issues.Remote.InspectionCallback;
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;
import com.ralsatra.nfc_scanner.RalsatraNfcScanner;
import com.ralsatra.vinscanner.screen.RalsatraScanner;
import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.CancelRequestResponse;
import com.evvitia.api.models.GetCarsResponse;
import com.evvitia.api.models.GetInspectInfoResponse;
import com.evvitia.api.models.GetServicesResponse;
import com.evvitia.api.models.RequestStatusResponse;
import com.evvitia.api.models.SendRequestResponse;
import com.evvitia.base.BaseActivity;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.DialogAction;
import com.evvitia.binding_version.MultiItemBindingAdapter;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.SingleItemBindingAdapter;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.ViewHolderConfiguration;
import com.evvitia.binding_version.documents.documentList.DocumentsFragment;
import com.evvitia.binding_version.inspection.VehicleInspectionInfoFragment;
import com.evvitia.binding_version.navigation.NavigationActivity;
import com.evvitia.binding_version.navigation.NavigationActivityVM;
import com.evvitia.binding_version.navigation.NavigationItem;
import com.evvitia.binding_version.navigation.SelectTabNavigationCallback;
import com.evvitia.binding_version.sign_up.PhoneValidationFragment;
import com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragment;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Car;
import com.evvitia.models.InspectionInfo;
import com.evvitia.models.Profile;
import com.evvitia.models.Provider;
import com.evvitia.models.RequestData;
import com.evvitia.models.Service;
import com.evvitia.worker.return_user.ReturnUserNotificationJob;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragmentVM extends FragmentViewModel<HomeFragment> {

    /**
     * Created on the first start or resume of an inspection, then reused; each later run only
     * swaps in new options.
     */
    private RalsatraInspection ralsatraInspection;
    /**
     * Bundle key that onSocketEvent reads for the new request status on a service-status event.
     */
    public static final String STATUS_KEY = "status";
    /**
     * Bundle key that onSocketEvent reads for the new provider status on a provider-status event.
     */
    public static final String PROVIDER_KEY = "provider_status";

    private static final String EMPTY_FIELD = "";
    private static final String NONE_PROVIDER_NAME = "Provider";
    public static final String OOPS_DIALOG_TAG = "oops_dialog_tag";

    /**
     * Static, so the same object is shared by every instance of this class and outlives any one
     * fragment. It is filled from the inspect-info response, read when the self-inspection starts,
     * and cleared after a cancel or a self-cancel.
     */
    public static final InspectionInfo INSPECTION_INFO = new InspectionInfo();

    public static final String SELECTED_VEHICLE_KEY = "vehicle_var_key";
    public static final String SELECTED_SERVICE_KEY = "service_var_key";
    public static final String ARGUMENT_ORDER_SERVICE = "argument_order_service";
    /**
     * Preference key that holds the id of a vehicle picked through the select-service path;
     * moveToVehicle resets it to null before each pick.
     */
    private static final String PREF_VEHICLE_FROM_DEEPLINK = "vehicle_from_deeplink";
    public static final String ACTION_SELECT_VEHICLE = "action_select_vehicle";
    public static final String ACTION_SELECT_SERVICE = "action_select_service";

    public static final int SELECT_SERVICE_REQUEST_CODE = 334;
    public static final int VEHICLE_REQUEST_CODE = 333;
    /**
     * These flags are static, so they are shared by all instances. sendRequest,
     * sendRequestResponse, cancelRequest and their callbacks set and clear them.
     */
    private static boolean waitingForAnswer = false;
    private static boolean waitingForCancel = false;
    private static boolean needToCancel = false;
    private static boolean ratingScreenShown = false;

    /**
     * Non-null while the inspection-info screen is open. moveToVehicleInspectionInfo updates this
     * instance rather than adding a second one, and the fragment's result callback resets it to
     * null.
     */
    private VehicleInspectionInfoFragment vehicleInspectionInfoFragment;

    /**
     * VIN passed back from the inspection-info screen. When it is set, providerStatusArrived
     * reloads the inspect info with this VIN through updateDataByVin instead of by request id
     * alone.
     */
    private String vinCodeFromDialog;
    private String userName;
    private long userId;

    /**
     * Set by the host. When it is null, moveToHistory and clickableNavigationTab do nothing.
     */
    private SelectTabNavigationCallback mSelectTabNavigationCallback;


    private static final int LAYOUT_HOLDER = R.layout.item_service;

    private ServiceListCallback mServiceListCallback;

    private OopsDialogFragment oopsDialog;
    private boolean isDialogPreviewCancel;

    /**
     * Backing list of the services adapter; being observable, any clear or addAll here updates the
     * bound list.
     */
    public final ObservableArrayList<Service> services = new ObservableArrayList<>();
    public final RecyclerConfiguration recyclerConfiguration = new RecyclerConfiguration();

    public final ObservableField<Car> vehicle = new ObservableField<>();
    public final ObservableField<Service> service = new ObservableField<>();
    public final ObservableField<Provider> provider = new ObservableField<>();
    public final ObservableField<SpannableString>spannableShops = new ObservableField<>();
    public final ObservableField<SpannableString>spannablePrice = new ObservableField<>();
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public final ObservableField<String> estimateTime = new ObservableField<>();
    public final ObservableField<String> stateLabel = new ObservableField<>();

    public final ObservableField<String> textShopsAround = new ObservableField<>();
    public final ObservableField<String> emptyMessage = new ObservableField<>();
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean vehicleSelected = new ObservableBoolean(false);
    public final ObservableBoolean serviceStarted = new ObservableBoolean(false);
    public final ObservableBoolean serviceLoading = new ObservableBoolean(false);
    public final ObservableBoolean serviceSelected = new ObservableBoolean(false);

    private static final String OTHER_MODEL = "Other";
    private static final float DOCUMENTS_RIGHT_PADDING = 16f;
    private static final int DOCUMENTS_TEXT_SIZE = 18;

    private static final int START_COUNT_SHOPS = 2;
    private static final float SIZE_COUNT_SHOPS = 2.0f;

    /**
     * Last known provider status, taken from a socket event or from the polled request data;
     * requestStatusCancelledByRequestState reads it to choose which cancel dialog to show.
     */
    private int providerStatus;
    private boolean isVehicleFromVehicleRequest;

    /**
     * Current service request. It is replaced by sendRequestResponse and by getRequestInfo, and
     * read by the status handlers, fillPrice and the inspection-resume code.
     */
    public RequestData requestData = new RequestData();
    private boolean firstStart = true;

    private RalsatraScanner scanner;
    /**
     * True from scanQr until the next onResume. It makes onResume skip re-reading the fragment
     * arguments, because the scanner result listener handles that instead.
     */
    private boolean isScannerFunction;

    /**
     * The profile fetch and the recycler setup start at construction time, so userName and userId
     * are filled in asynchronously and can still be unset when the first service is requested.
     */
    public HomeFragmentVM(HomeFragment fragment) {
        super(fragment);
        getUserDetails();
        vehicleSelected.set(false);
        initRecycler();
        // Scan results go only to processScanQr, which reads the QR value; the barcode values and
        // type are dropped.
        scanner = new RalsatraScanner(fragment, "qr");
        scanner.setResultListener((qrCodeResult, barCodeResult, barCodeType) -> processScanQr(qrCodeResult));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("map_fragment", "onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("map_fragment", "onResume: ");
        // When this resume follows a scanner screen, the arguments are not re-read; processScanQr
        // either searches the scanned VIN or falls back to the arguments itself.
        if (!isScannerFunction) {
            workWithArguments(getFragment().getArguments());
        }
        // While a request is loading, the navigation bar and the status poll are left alone so
        // that an ongoing flow is not reset; otherwise the request state is refreshed on every
        // resume.
        if (!serviceLoading.get()) {
            changeNavigationBarVisibility(true);
            getRequestInfo();
        }
        isScannerFunction = false;
    }

    @Override
    public void onPause() {
        Log.e("map_fragment", "onPause: ");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.e("map_fragment", "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the scanner first, so it can pick up its own request codes
        // before the checks below run.
        if (scanner != null) scanner.onActivityResult(requestCode, resultCode, data);
        // Results with request code 6 re-enable the tabs and clear the stored return-user service
        // data. Cancelled goes back to a fresh home screen, OK moves to the history tab, and
        // result 121 shows the no-questions error.
        if (requestCode == 6) {
            clickableNavigationTab(true);
            ReturnUserNotificationJob.clearServiceData(getActivity());
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    successResponseInspection(true);
                    break;
                case Activity.RESULT_OK:
                    successFinishInspection();
                    break;
                case 121:
                    Utils.showErrorDialog(getActivity(), R.string.map_dialog_message_not_inspection_questions);
                    break;
            }
        }
    }

    /**
     * Does nothing when the scanner is null. Otherwise it sets the flag before opening, so the
     * onResume that follows the scanner screen skips workWithArguments.
     */
    public void scanQr() {
        if (scanner != null) {
            isScannerFunction = true;
            scanner.open();
        }
    }

    /**
     * A non-empty scan is looked up as a VIN. An empty or null one re-runs the argument handling
     * that onResume skipped, so the screen still gets a vehicle.
     */
    private void processScanQr(String vinCode) {
        if (vinCode != null && !vinCode.isEmpty()) {
            getSearchedVehicle(vinCode);
        } else {
            workWithArguments(getFragment().getArguments());
        }
    }

    /**
     * Searches cars by the scanned VIN and uses only the first match. The services list is
     * reloaded even when that car is rejected as out of service, so it then reflects the vehicle
     * that was selected before.
     */
    private void getSearchedVehicle(String vinCode) {
        ApiClient.build().getSearchedCars(vinCode, 0, new BaseCallback<GetCarsResponse>(getActivity()){
            @Override
            public void onResponse(Call<GetCarsResponse> call, Response<GetCarsResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<Car> cars = response.body().getCars();
                    if (cars != null && !cars.isEmpty()) {
                        Car car = cars.get(0);
                        // status "4" marks an out-of-service asset
                        if ("4".equals(car.getCarStatusId())) {
                            Utils.showErrorDialog(getActivity(), R.string.out_of_service_asset_error_message);
                        } else {
                            fillFieldAndSelectField(car, vehicle, vehicleSelected);
                        }
                        getServices(false);
                    } else {
                        // An empty or null car list, an error body and a network failure all end
                        // in the same not-found dialog.
                        searchErrorMessage();
                    }
                } else {
                    searchErrorMessage();
                }
            }

            @Override
            public void onFailure(Call<GetCarsResponse> call, Throwable t) {
                super.onFailure(call, t);
                searchErrorMessage();
            }
        });
    }

    private void searchErrorMessage() {
        Utils.showErrorDialog(getActivity(), R.string.not_exist_vehicle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to the scanner and to any open inspection-info fragment before the
        // storage-permission result is checked.
        if (scanner != null) scanner.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (vehicleInspectionInfoFragment != null) vehicleInspectionInfoFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 6151 is the code that requestPermissionStorage asks with, so once it is granted the
        // documents screen opens without a second tap.
        if (requestCode == 6151 && Utils.checkPermissionsGranted(grantResults)) {
            showMyDocuments();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true, which consumes the click, only for the documents item; any other menu item is
     * left to other handlers.
     */
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_documents) {
            openDocuments();
            return true;
        }
        return false;
    }

    /**
     * Turns the pull-to-refresh spinner on. checkLastVehicle(true) turns it off through
     * stateLoadingView when the response or failure arrives, and getServices(true) then drives it
     * again.
     */
    public void onRefresh(){
        isRefreshing.set(true);
        checkLastVehicle(true);
    }

    private void handleItemClick(Service serviceModel){
        serviceRequestCode(serviceModel);
    }

    /**
     * Binds the services list to item_service rows through a single-type binding adapter, stored
     * in recyclerConfiguration for the layout to pick up.
     */
    private void initRecycler(){
        recyclerConfiguration.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerConfiguration.setItemAnimator(new DefaultItemAnimator());
        SingleItemBindingAdapter bindingAdapter = new SingleItemBindingAdapter<>(
                new ViewHolderConfiguration(LAYOUT_HOLDER, 48),
                services
        );
        bindingAdapter.setOnItemClickListener((MultiItemBindingAdapter.OnItemClickListener<Service>) mItem -> {
            // Clicks on a service are ignored unless the NFC check for its service type passes. An
            // unavailable service shows the oops dialog, and an available one starts the request
            // flow.
            if (RalsatraNfcScanner.serviceSupportNfc((AppCompatActivity) getActivity(), mItem.getNfcServiceType())) {
                if (!mItem.isAvailable()) {
                    showOopsDialog(mItem.getName());
                } else {
                    handleItemClick(mItem);
                }
            }
        });
        recyclerConfiguration.setAdapter(bindingAdapter);
    }

    /**
     * Can only turn available services into unavailable ones, for example when the device lacks
     * the NFC support a service needs. Services the server already marked unavailable stay that
     * way.
     */
    private void checkServicesHaveNFC() {
        for (Service mItem : services) {
            if (mItem.isAvailable()) {
                boolean serviceAvailable = RalsatraNfcScanner.deviceSupportNfc((AppCompatActivity) getActivity(), mItem.getNfcServiceType());
                mItem.setAvailable(serviceAvailable);
            }
        }
    }

    /**
     * Any oops dialog already showing is closed first. If the user chose not to see it again,
     * nothing new is shown, so a quick second click never stacks two dialogs.
     */
    private void showOopsDialog(String name) {
        if (oopsDialog != null) {
            oopsDialog.dismiss();
        }
        if (OopsDialogFragment.isNotShowAgain(getActivity())) {
            return;
        }
        oopsDialog = OopsDialogFragment.newInstance();
        oopsDialog.setNameService(name);
        // Not cancelable, so it can be closed only through its own controls.
        oopsDialog.setCancelable(false);
        oopsDialog.show(getFragment().getChildFragmentManager(), OOPS_DIALOG_TAG);
    }

    /**
     * Opens documents for the user and the selected vehicle, passing vehicle id 0 when none is
     * selected. Without storage permission it only asks for it, and onRequestPermissionsResult
     * calls it again once permission is granted.
     */
    public void showMyDocuments() {
        if (requestPermissionStorage()) {
            DocumentsFragment documentsFragment = DocumentsFragment.newInstance(userId, vehicle.get() != null ? vehicle.get().getId() : 0L);
            Utils.addFragment(((AppCompatActivity)getActivity()).getSupportFragmentManager(), documentsFragment);
        }
    }

    /**
     * Returns false after starting the permission request, so callers must wait for the permission
     * result rather than go on.
     */
    private boolean requestPermissionStorage() {
        if (!Utils.checkStoragePermissions(getActivity())) {
            Utils.requestStoragePermissions(getFragment(), 6151);
            return false;
        }
        return true;
    }

    private void getServices() {
        getServices(false);
    }

    /**
     * Passes the location stored in NavigationActivityVM and the selected vehicle id, or -1 when
     * no vehicle is chosen. The onRefresh argument decides whether the spinner or the full loading
     * view is shown, through stateLoadingView.
     */
    private void getServices(boolean onRefresh) {
        isEmpty.set(false);
        stateLoadingView(onRefresh, true);
        ApiClient.build().getServicesList(
                NavigationActivityVM.latitude,
                NavigationActivityVM.longitude,
                vehicle.get()==null?-1L:vehicle.get().getId(),
                new BaseCallback<GetServicesResponse>(getActivity()) {
                    @Override
                    public void onResponse(Call<GetServicesResponse> call, Response<GetServicesResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            services.clear();
                            services.addAll(response.body().getData());
                            // The NFC filter runs before the empty check, so services marked
                            // unavailable still count as entries and still appear in the list.
                            checkServicesHaveNFC();
                            // With no vehicle selected and without the "assigned_less" behavior,
                            // the list is hidden entirely. It was just cleared, so the no-vehicle
                            // message is always the one set.
                            if (!vehicleSelected.get() && !UserBehaviors.existBehavior(getActivity(), "assigned_less")) {
                                services.clear();
                                isEmpty.set(true);
                                emptyMessage.set(services.isEmpty() ? Utils.getString(getActivity(), R.string.service_list_empty_screen_message_no_vehicle_assigned) : null);
                            } else {
                                isEmpty.set(services.isEmpty());
                                emptyMessage.set(services.isEmpty() ? Utils.getString(getActivity(), R.string.service_list_empty_screen_message) : null);
                            }

                        } else if (response.isSuccessful() && !response.body().isSuccess()) {
                            // Error code 101 with a "car" entry in the error scope turns into an
                            // action dialog that shows the server text and offers the vehicle
                            // picker. Any other failure body shows its error message.
                            if (response.body().getErrorCode() == 101 &&

                                response.body().getErrorScope().containsKey("car")) {
                                DialogAction action = new DialogAction(getActivity(), R.string.select_vehicle_label) {
                                    @Override
                                    public void onAccept() {
                                        moveToVehicle(VEHICLE_REQUEST_CODE);
                                    }

                                    @Override
                                    public void onDecline() {

                                    }
                                };
                                Utils.showActionDialog(getActivity(), (String) response.body().getErrorScope().get("car"), action);
                            } else {
                                Utils.showErrorDialog(getActivity(), response.body().getErrorMessage());
                            }
                        }
                        // Reached for every response, successful or not, so the loading view is
                        // always cleared once the request ends.
                        stateLoadingView(onRefresh, false);
                    }

                    @Override
                    public void onFailure(Call<GetServicesResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        stateLoadingView(onRefresh, false);
                    }
                });
    }

    /**
     * Sends the flag to isRefreshing for pull-to-refresh calls and to serviceLoading otherwise.
     * Both the start and end of a load must pass the same onRefresh value, or the other indicator
     * stays on.
     */
    private void stateLoadingView(boolean onRefresh, boolean flag) {
        if (onRefresh) {
            isRefreshing.set(flag);
        } else {
            serviceLoading.set(flag);
        }
    }

    /**
     * A vehicle picked from the list replaces the current one and drops any chosen service,
     * because services depend on the vehicle. The list then reloads with the refresh spinner.
     */
    private void vehicleRequestCode(Car carSelected){
        fillFieldAndSelectField(carSelected, vehicle, vehicleSelected);
        service.set(null);
        serviceSelected.set(false);
        getServices(true);
    }

    private void serviceRequestCode(Service serviceSelected){
        fillFieldAndSelectField(serviceSelected, service, this.serviceSelected);
        requestService();
    }

    /**
     * Used on the select-service path. It records the picked vehicle's id in preferences and
     * selects it, but does not reload the services list; a null pick changes nothing.
     */
    private void selectServiceRequestCode(Car vehicle) {
        if (vehicle != null) {
            Utils.putKeyString(getActivity(), PREF_VEHICLE_FROM_DEEPLINK, Long.toString(vehicle.getId()));
            fillFieldAndSelectField(vehicle, this.vehicle, vehicleSelected);
        }
    }

    /**
     * Clears the vehicle and its flag before reloading, so getServices sends vehicle id -1 and
     * applies the no-vehicle rule.
     */
    public void showNonVehicleServices(View v) {
        vehicle.set(null);
        vehicleSelected.set(false);
        getServices();
    }

    public void onVehicleRequested(View v) {
        moveToVehicle(VEHICLE_REQUEST_CODE);
    }

    /**
     * Closes any open vehicle list, shows the loading view and then fetches a fresh profile. The
     * profile callback decides whether the request goes on or stops at phone verification.
     */
    public void requestService() {
        Utils.removeFragmentFromBackStack((BaseActivity) getActivity(), "VehiclesListFragment");
        serviceLoading.set(true);
        getUserDetailsForRequestService();
    }

    private void requestSelfInspection() {
        getVehicleInspectionInfo();
    }

    public void setSelectTabNavigationCallback(SelectTabNavigationCallback mSelectTabNavigationCallback) {
        this.mSelectTabNavigationCallback = mSelectTabNavigationCallback;
    }

    /**
     * A car passed in the arguments is selected and its services are loaded. Without one, the
     * server's assigned car is fetched instead.
     */
    private void fillCarData(Bundle bundle) {
        Car car = bundle.getParcelable(SELECTED_VEHICLE_KEY);
        if (car != null) {
            fillFieldAndSelectField(car, vehicle, vehicleSelected);
            getServices(false);
        } else {
            checkLastVehicle(false);
        }
    }

    private void fillServiceData(Bundle bundle) {
        Service selectedService = bundle.getParcelable(SELECTED_SERVICE_KEY);
        if (selectedService != null) {
            fillFieldAndSelectField(selectedService, service, serviceSelected);
        }
    }

    /**
     * Shows a dialog only for a successful HTTP response whose body reports failure; HTTP errors
     * pass without a dialog.
     */
    private void requestResponseError(Response<SendRequestResponse> response) {
        if (response.isSuccessful() && !response.body().isSuccess()) {
            createErrorDialog(response.body().getErrorMessage());
        }
    }

    /**
     * A count of 0 leaves the earlier text in place, and if no text was ever set nothing is
     * styled. The first 6 + digits characters are blue and the rest black; for a count of 15,
     * start is 6 + 2 = 8.
     */
    private void fillDataAroundShops(int count) {
        String shops = Integer.toString(count);
        if (count > 0) this.textShopsAround.set(Utils.getString(getActivity(), R.string.confirm_view_text_view_shops_around,shops));
        String confirmShopsAround = textShopsAround.get();
        if (confirmShopsAround != null) {
            int start = 6 + shops.length();
            SpannableString spannableString = new SpannableString(confirmShopsAround);
            spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(getActivity(), R.color.blue)), 0, start, 0);
            spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(getActivity(), R.color.text_black)), start, textShopsAround.get().length(), 0);
            spannableShops.set(spannableString);
        }
    }

    /**
     * Formats the price with the stored currency symbol and request amount. The first 12
     * characters are grey, and everything from offset 12 on is blue, bold and twice the size, so
     * the formatted string must be at least 12 characters long.
     */
    private void fillPrice() {
        String confirmPrice = Utils.getString(getActivity(), R.string.confirm_view_text_view_your_price, Utils.getCurrencySymbol(getActivity()), requestData.getAmount());
        SpannableString spannableString = new SpannableString(confirmPrice);
        int start = confirmPrice.length();
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(getActivity(), R.color.light_grey)), 0, 12, 0);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(getActivity(), R.color.blue)), 12, start, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 12, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(SIZE_COUNT_SHOPS), 12, start, 0);
        spannablePrice.set(spannableString);
    }

    /**
     * notifyChange forces the bound views to refresh even when the formatted text equals the
     * previous value.
     */
    private void changeEstimateTime() {
        fillEstimateTime();
        estimateTime.notifyChange();
    }

    /**
     * Sets the field and its selection flag together, so the flag is true exactly when the model
     * is non-null; passing null clears both.
     */
    private <T extends Parcelable> void fillFieldAndSelectField(T model, ObservableField<T> field, ObservableBoolean selected) {
        field.set(model);
        selected.set(model != null);
    }

    /**
     * Shared by the first inspect-info request and the reload by request id or VIN. Success fills
     * the shared INSPECTION_INFO from the response, the VIN, the service name and userName, then
     * opens or updates the inspection-info screen. A failure body shows the error and cancels by
     * the service id.
     */
    private BaseCallback<GetInspectInfoResponse> dataForDialogAfterInspection(boolean validatePayment) {
        return new BaseCallback<GetInspectInfoResponse>(getActivity()) {
            @Override
            public void onResponse(Call<GetInspectInfoResponse> call, Response<GetInspectInfoResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Assumes a service is selected; the service id and name are read from the
                    // field here and again just below.
                    INSPECTION_INFO.setServiceId(HomeFragmentVM.this.service.get().getId());
                    InspectionInfo.initVehicleInspectionInfo(getActivity(), INSPECTION_INFO, response.body(), vinCodeFromDialog, service.get().getName(), userName);
                    moveToVehicleInspectionInfo();
                    HomeFragmentVM.this.serviceLoading.set(false);
                } else if (response.isSuccessful() && !response.body().isSuccess()) {
                    HomeFragmentVM.this.serviceLoading.set(false);
                    Log.e("Vehicle inspect info", "onResponse: " + response.body().getError());
                    createErrorDialog(response.body().getError());

                    ApiClient.build().cancelRequest(String.valueOf(service.get().getId()), new BaseCallback<CancelRequestResponse>(getActivity()) {
                        @Override
                        public void onResponse(Call<CancelRequestResponse> call, Response<CancelRequestResponse> response) {
                            super.onResponse(call, response);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetInspectInfoResponse> call, Throwable t) {
                super.onFailure(call, t);
                HomeFragmentVM.this.serviceLoading.set(false);
            }
        };
    }

    /**
     * Used by the search dialog: accept sends a new request and decline cancels the current one.
     * In both cases the started state is reset first.
     */
    private void actionByRequestStatusDialog(boolean parameter) {
        changeStateScreen(parameter);
        if (parameter) {
            sendRequest();
        } else {
            cancelRequest();
        }
    }

    /**
     * The second argument passed to the activity view model is true here and false in the
     * full-screen variant below, the only difference between the two helpers.
     */
    private void changeNavigationBarVisibility(boolean navigationBar) {
        ((NavigationActivity) getActivity()).getViewModel().changeNavigationBarVisibility(navigationBar, true);
    }

    private void changeNavigationBarVisibilityForFullScreen(boolean navigationBar) {
        ((NavigationActivity) getActivity()).getViewModel().changeNavigationBarVisibility(navigationBar, false);
    }

    /**
     * Shows the navigation bar and replaces the screen with a new HomeFragment, which resets this
     * flow to its start.
     */
    private void workWithNavigationFragment() {
        changeNavigationBarVisibility(true);
        ((NavigationActivity) getActivity()).getViewModel().showFragment(HomeFragment.newInstance(), false, NavigationItem.NONE);
    }

    /**
     * A finished inspection clears the started state and selects the history tab.
     */
    private void successFinishInspection() {
        changeStateScreen(false);
        moveToHistory();
    }
    /**
     * A cancelled inspection only returns to a fresh home screen; other callers also move on to
     * history.
     */
    private void successResponseInspection(boolean fromCancelInspection) {
        changeStateScreen(false);
        workWithNavigationFragment();
        if (!fromCancelInspection) {
            moveToHistory();
        }
    }

    /**
     * Fetches the server-assigned car, then loads services for it. The indicator is cleared first
     * and getServices turns it on again, so a success briefly switches it off and back on.
     */
    private void checkLastVehicle(boolean onRefresh){
        ApiClient.build().getAssignedCar(new BaseCallback<BaseResponse<Car>>(getActivity()){
            @Override
            public void onResponse(Call<BaseResponse<Car>> call, Response<BaseResponse<Car>> response) {
                super.onResponse(call, response);
                stateLoadingView(onRefresh, false);
                if (response.isSuccessful() && response.body().isSuccess()){
                    Car carAssigned = response.body().getData();
                    // A successful body with null data clears the selection, so services are then
                    // loaded as for no vehicle.
                    fillFieldAndSelectField(carAssigned, vehicle, vehicleSelected);
                    getServices(onRefresh);
                } else if (response.isSuccessful() && !response.body().isSuccess()){
                    // Same 101 "car" handling as in getServices: show the server text with a
                    // button that opens the vehicle picker.
                    if (response.body().getErrorCode() == 101 && response.body().getErrorScope().containsKey("car")){
                        DialogAction action = new DialogAction(getActivity(), R.string.select_vehicle_label) {
                            @Override
                            public void onAccept() {
                                moveToVehicle(VEHICLE_REQUEST_CODE);
                            }

                            @Override
                            public void onDecline() {

                            }
                        };
                        Utils.showActionDialog(getActivity(), (String) response.body().getErrorScope().get("car"), action);
                    }else{
                        Utils.showErrorDialog(getActivity(), response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Car>> call, Throwable t) {
                super.onFailure(call, t);
                stateLoadingView(onRefresh, false);
            }
        });
    }

    /**
     * Reloads inspect info for the current request with the VIN from the dialog. The same string
     * resource is sent for the three trailing arguments, and the reload goes through
     * dataForDialogAfterInspection.
     */
    private void updateDataByVin() {
        String flagValue = Utils.getString(getActivity(), R.string.empty);
        ApiClient.build().getInspectInfo(String.valueOf(requestData.getId()), vinCodeFromDialog, flagValue, flagValue, flagValue,
            dataForDialogAfterInspection(false));
    }

    /**
     * Sends vehicle id -1 when no vehicle is selected or the service behavior is "less". A service
     * must already be selected, since its id and behavior are read without a null check.
     */
    private void getVehicleInspectionInfo() {
        ApiClient.build().requestInspectionInfo(
                service.get().getId(),
                vehicle.get() == null || service.get().getBehavior().equals("less") ? -1L : vehicle.get().getId(),
                NavigationActivityVM.latitude,
                NavigationActivityVM.longitude,
                dataForDialogAfterInspection(true));
    }

    /**
     * Runs once from the constructor. It stores the name and id used later for inspection info and
     * documents, and saves the permissions.
     */
    private void getUserDetails() {
        ApiClient.build().getUserDetails(new BaseCallback<Profile>(getActivity()) {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    userName = response.body().getName();
                    userId = response.body().getId();
                    UserPermissions.savePermissions(getActivity(), response.body().getPermissions());
                }
            }
        });
    }

    /**
     * Saves daily-log, permission, tracking and currency settings from a fresh profile before any
     * request. A phone that is present but unverified stops the flow at a verification dialog;
     * otherwise the self-inspection info is requested.
     */
    private void getUserDetailsForRequestService() {
        ApiClient.build().getUserDetails(new BaseCallback<Profile>(getActivity()) {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    Profile profile = response.body();
                    Utils.setShowCompanyDailyLog(getActivity(), profile.isShowDailyLog());
                    UserPermissions.savePermissions(getActivity(), profile.getPermissions());
                    Utils.setUserTracking(getActivity(), profile.isTracking(),profile.getTrackingInterval());
                    Utils.saveCurrencySymbol(getActivity(), profile.getCurrency());
                    // A null or empty phone counts as nothing to verify, so the flow goes on; only
                    // a present, unverified number blocks it.
                    if (profile.getPhone() != null && !profile.getPhone().isEmpty() && !profile.isVerified()) {
                        if (serviceLoading.get()) {
                            serviceLoading.set(false);
                        }
                        showDialogNotVerifyPhone(profile.getPhone());
                    } else {
                        requestSelfInspection();
                    }
                } else {
                    serviceLoading.set(false);
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                super.onFailure(call, t);
                serviceLoading.set(false);
            }
        });
    }

    /**
     * Builds options from the shared INSPECTION_INFO: a fresh, cancelable, non-finishable
     * inspection whose resolvable flag comes from the "inspection-issue-remove" permission. It
     * then asks the library for the issues and launches the inspection activity from this
     * fragment.
     */
    private void startSelfInspection() {
        Log.e("Self", "startSelfInspection: " + INSPECTION_INFO.getRequestId());

        InspectionOptions inspectionOptions = new InspectionOptions();
        NetworkOptions networkOptions = prepareNetworkOptions();
        inspectionOptions.setNetworkOptions(networkOptions)
                .setInspectionId(INSPECTION_INFO.getRequestId())
                .setCountNotAnsweredTurboGraphics(INSPECTION_INFO.getCheckAutoFillView())
                .setPrefillAnswers(INSPECTION_INFO.getPreviousAnswers())
                .setFinishable(false)
                .setCancelable(true)
                .setResolvable(UserPermissions.existPermission(getActivity(), "inspection-issue-remove"))
                .setResumed(false)
                .setDebugVariants(false);

        // One RalsatraInspection is reused; later starts only replace its options.
        if (ralsatraInspection == null) {
            ralsatraInspection = new RalsatraInspection(getActivity(), inspectionOptions);
        } else {
            ralsatraInspection.setInspectionOptions(inspectionOptions);
        }

        ralsatraInspection.startSelfInspection(prepareVehicleInfo(), new InspectionCallback() {
            @Override
            public void onIssuesReady(Inspection inspection) {
                // Stores the service name for the return-user notification before leaving for the
                // inspection activity; onActivityResult clears it when the user comes back.
                initReturnUserData();
                ralsatraInspection.startInspectionActivity(inspection, getFragment());
            }

            // On failure the loading view is cleared, the tabs are re-enabled and the
            // inspection-info screen is shown again, so the user can retry.
            @Override
            public void onError(int i, String message) {
                serviceLoading.set(false);
                createErrorDialog(message);
                clickableNavigationTab(true);
                moveToVehicleInspectionInfo();
            }
        });
    }

    /**
     * Turns the boolean previous-answers and auto-fill options into 1 or 0, as the request body
     * expects; true becomes 1.
     */
    private VehicleInfoBody prepareVehicleInfo() {
        VehicleInfoBody model = new VehicleInfoBody();
        model.setAnswers(INSPECTION_INFO.getVehicleQuestionsMap());
        model.setLoadPreviousAnswers(INSPECTION_INFO.getPreviousAnswers() ? 1 : 0);
        model.setAutoFillTG(INSPECTION_INFO.getCheckAutoFillView() ? 1 : 0);
        model.setMileage(INSPECTION_INFO.getMileage());
        model.setTransmission(INSPECTION_INFO.getTransmission());
        model.setHours(INSPECTION_INFO.getHours());
        model.setRequestId(INSPECTION_INFO.getRequestId());
        model.setVin(INSPECTION_INFO.getVin());
        return model;
    }

    /**
     * On success it returns to a fresh home screen and then clears INSPECTION_INFO. Any failure
     * only clears the loading view, so the screen and the shared data stay as they were.
     */
    private void cancelSelfInspection(String requestId) {
        ApiClient.build().cancelInspection(requestId, new BaseCallback<BaseResponse<Boolean>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    successResponseInspection(true);
                    HomeFragmentVM.INSPECTION_INFO.clear();
                } else {
                    serviceLoading.set(false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                serviceLoading.set(false);
            }
        });
    }

    /**
     * Sends the location, vehicle and service ids to create a request. A service must be selected,
     * since only the vehicle is checked for null.
     */
    private void sendRequest() {
        waitingForAnswer = true;
        if (vehicle.get() == null) return;
        ApiClient.build().sendRequest(
                NavigationActivityVM.latitude,
                NavigationActivityVM.longitude,
                vehicle.get().getId(),
                service.get().getId(),
                new BaseCallback<SendRequestResponse>(getActivity()) {
                    @Override
                    public void onResponse(Call<SendRequestResponse> call, Response<SendRequestResponse> response) {
                        super.onResponse(call, response);
                        sendRequestResponse(response);
                    }

                    @Override
                    public void onFailure(Call<SendRequestResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        waitingForCancel = false;
                        waitingForAnswer = false;
                    }
                });
    }

    /**
     * On success the response data becomes the current request. A pending cancel is acted on at
     * once; otherwise the on-demand view is filled with the number of providers around.
     */
    private void sendRequestResponse(Response<SendRequestResponse> response) {
        waitingForAnswer = false;
        if (response.isSuccessful() && response.body().isSuccess()) {
            Log.e("Request created", "onResponse: " + response.body().getId());

            requestData = response.body().getData();
            if (needToCancel) {
                cancelRequest();
            } else {
                showOnDemand(response.body().getData().getProvidersCount());
            }
        } else {
            waitingForCancel = false;
            waitingForAnswer = false;
            requestResponseError(response);
        }
    }

    /**
     * Fills the price and the shops line, hides the navigation bar in full-screen mode and sets
     * the creating label. fillPrice needs requestData to be set.
     */
    private void showOnDemand(int usersAround) {
        fillPrice();
        fillDataAroundShops(usersAround);
        changeNavigationBarVisibilityForFullScreen(false);
        changeStateLabel(R.string.service_creating_label);
    }

    /**
     * Cancels by the current requestData id. A successful cancel re-polls the request status, so
     * the screen follows what the server now reports.
     */
    private void cancelRequest() {
        waitingForCancel = true;
        needToCancel = false;
        ApiClient.build().cancelRequest(requestData.getId(), new BaseCallback<CancelRequestResponse>(getActivity()) {
            @Override
            public void onResponse(Call<CancelRequestResponse> call, Response<CancelRequestResponse> response) {
                super.onResponse(call, response);
                cancelRequestResponse(response);
            }

            @Override
            public void onFailure(Call<CancelRequestResponse> call, Throwable t) {
                super.onFailure(call, t);
                waitingForCancel = false;
            }
        });
    }

    /**
     * The preview-cancel flag is reset whatever the outcome, including HTTP errors that show no
     * dialog.
     */
    private void cancelRequestResponse(Response<CancelRequestResponse> response) {
        waitingForCancel = false;
        if (response.isSuccessful() && response.body().isSuccess()) {
            getRequestInfo();
        } else if (response.isSuccessful() && !response.body().isSuccess()) {
            createErrorDialog(response.body().getErrorMessage());
        }
        isDialogPreviewCancel = false;
    }

    /**
     * Needs requestData with an invoice, since the card id is read from it. The navigation bar is
     * restored after success, a failure body and a network failure alike.
     */
    public void confirmRequestDialog() {
        ApiClient.build().confirmRequest(
                requestData.getId(),
                requestData.getInvoice().getCardId(),
                new BaseCallback<SendRequestResponse>(getActivity()) {
                    @Override
                    public void onResponse(Call<SendRequestResponse> call, Response<SendRequestResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            Log.e("Request created", "onResponse: " + response.body().getId());
                            requestData.setId(response.body().getId());
                        } else {
                            requestResponseError(response);
                        }
                        changeNavigationBarVisibilityForFullScreen(true);
                    }

                    @Override
                    public void onFailure(Call<SendRequestResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        changeNavigationBarVisibilityForFullScreen(true);
                    }
                });

    }

    /**
     * Marks the cancel as coming from the preview and re-runs the request flow from the profile
     * check, then brings the navigation bar back.
     */
    public void cancelRequestDialog() {
        isDialogPreviewCancel = true;
        requestService();
        changeNavigationBarVisibilityForFullScreen(true);
    }

    public void startNavigation() {
        if (provider.get() != null) Utils.launchingNavigator(getActivity(), provider.get());
    }

    /**
     * Thin wrapper so every error path shows the same dialog.
     */
    private void createErrorDialog(String errorMessage) {
        Utils.showErrorDialog(getActivity(), errorMessage);
    }

    /**
     * Produces "<estimate> <minute label in lower case>"; an estimate of 15 with a label of
     * "Minutes" gives "15 minutes". Lower-casing uses the default locale.
     */
    private void fillEstimateTime() {
        estimateTime.set(String.format("%s %s", requestData.getServiceEstimate(), Utils.getString(getActivity(), R.string.minute_label).toLowerCase()));
    }

    /**
     * Polls the user's current request. The loading view is shown only when no service is running
     * yet, so an active screen does not flicker. An empty list resets to the idle screen, and
     * otherwise only the first entry is used.
     */
    public void getRequestInfo() {
        if (!serviceStarted.get()) {
            serviceLoading.set(true);
        }
        ApiClient.build().checkRequestStatus(new BaseCallback<RequestStatusResponse>(getActivity()) {
            @Override
            public void onResponse(Call<RequestStatusResponse> call, Response<RequestStatusResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // No active request, so the tabs are freed and the started state and loading
                    // are cleared.
                    if (response.body().getData().isEmpty()) {
                        clickableNavigationTab(true);
                        handleResponseEmpty();
                        serviceLoading.set(false);
                    } else {
                        requestData = (RequestData) response.body().getData().get(0);
                        handleResponseSuccess(requestData);
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestStatusResponse> call, Throwable t) {
                super.onFailure(call, t);
                serviceLoading.set(false);
            }

        });
    }

    /**
     * Handles statuses pushed over the socket. Only 7, which shows the no-provider dialog, and 6,
     * which takes the cancel path, act; other values are ignored here.
     */
    private void requestState(int requestState) {
        switch (requestState) {
            case 7:
                requestStatusNoProviderAvailable();
                break;
            case 6:
                requestStatusCancelledByRequestState();
                break;
        }
    }

    /**
     * Handles statuses from the poll. Every status except 2 frees the tabs. Status 7 shows the
     * no-provider dialog, 6 the cancelled dialog, 2 goes to the in-progress checks and 0 rebuilds
     * the on-demand view from requestData.
     */
    private void requestStateChooserBySuccessResponse(int status) {
        clickableNavigationTab(status != 2);

        switch (status) {
            case 7:
                requestStatusNoProviderAvailable();
                break;
            case 6:
                requestStatusCancelled();
                break;
            case 2:
                if (requestData == null && requestData.getStatus() == status){
                    return;
                }
                requestStatusInProgress();
                break;
            case 0:
                showOnDemand(requestData.getProvidersCount());
                break;
        }
    }

    /**
     * Provider status 1 re-polls the request, 3 shows the arrived state, 4 moves to service
     * started, and 7 only records the status on requestData for a later cancel event.
     */
    private void providerState(int providerStatus) {
        switch (providerStatus) {
            case 1:
                providerAccepted();
                break;
            case 3:
                providerArrived();
                break;
            case 4:
                providerServiceStarted();
                break;
            case 7:
                if (requestData != null) {
                    requestData.setProviderStatus(providerStatus);
                }
                break;
        }
    }

    private void providerAccepted() {
        getRequestInfo();
    }

    /**
     * Refreshes the estimate text and sets the started flag, which switches the bound views to the
     * active-service layout.
     */
    private void providerArrived() {
        fillEstimateTime();
        changeStateScreen(false, true);
    }

    /**
     * Runs only once per start: when the started flag is not yet set, a service is selected and
     * that service is not a self service.
     */
    private void providerServiceStarted() {
        if (!serviceStarted.get() && service.get() != null && !service.get().isSelf()) {
            String serviceName = requestData.getServiceName();
            Log.e("request", "run: " + requestData.getServiceEstimate());
            changeEstimateTime();
            changeStateScreen(false, true);
        }
    }

    private void handleResponseEmpty() {
        changeStateScreen(false);
    }

    private void handleResponseSuccess(RequestData data) {
        // The service and its provider are rebuilt from the request data, and both selection flags
        // are forced on so the bound views show it.
        service.set(RequestDataManager.createService(data));
        provider.set(RequestDataManager.createProvider(data));
        vehicle.set(data.getCar());
        changeStateServiceAndVehicle(true, true);
        Log.e("Request status", "onResponse: " + data.getStatus());
        providerStatus = data.getProviderStatus();
        requestStateChooserBySuccessResponse(data.getStatus());

    }

    /**
     * The tabs stay clickable only while the provider status is 1 or 3. Status 3 goes to the
     * arrived handling and 4 resumes the self-inspection; other values change nothing more.
     */
    private void requestStatusInProgress() {
        int providerStatus = requestData.getProviderStatus();
        Log.e("Provider status", "onResponse: " + providerStatus);
        clickableNavigationTab(providerStatus == 1 || providerStatus == 3);

        switch (providerStatus) {
            case 3:
                providerStatusArrived();
                break;
            case 4:
                providerStatusServiceStarted();
                break;
        }
    }

    /**
     * Shows the search dialog only when the provider status on requestData is 7. Accept sends a
     * new request and decline cancels the current one.
     */
    private void requestStatusCancelled() {
        if (requestData.getProviderStatus() == 7) {
            DialogAction dialogAction = new DialogAction(getActivity(), android.R.string.search_go, android.R.string.cancel) {
                @Override
                public void onAccept() {
                    actionByRequestStatusDialog(true);
                }

                @Override
                public void onDecline() {
                    actionByRequestStatusDialog(false);
                }
            };
            showDialogSearch(dialogAction);
        }
    }

    /**
     * Uses the providerStatus field rather than requestData. With 7 it offers a new search;
     * otherwise a selected service leads to selfCanceled, and only with no service does
     * providerCanceled run.
     */
    private void requestStatusCancelledByRequestState() {
        if (providerStatus == 7) {
            providerStatusCanceled();
        } else if (service.get() != null){
            selfCanceled();
        } else {
            providerCanceled();
        }
    }

    /**
     * Either choice clears the started state first; accept then starts the request flow again from
     * the profile check.
     */
    private void providerStatusCanceled() {
        DialogAction dialogAction = new DialogAction(getActivity(), android.R.string.search_go, android.R.string.cancel) {
            @Override
            public void onAccept() {
                changeStateScreen(false);
                requestService();
            }

            @Override
            public void onDecline() {
                changeStateScreen(false);
            }
        };
        showDialogSearch(dialogAction);
    }

    /**
     * Goes back to a fresh home screen and clears the shared inspection info, so a new request
     * starts with no data left over.
     */
    private void selfCanceled() {
        workWithNavigationFragment();
        INSPECTION_INFO.clear();
    }

    /**
     * Clears the started state and, when a service is selected, names it and its provider, using
     * "Provider" when the name is null. When reached from requestStatusCancelledByRequestState the
     * service is null, so only the state reset runs.
     */
    private void providerCanceled() {
        changeStateScreen(false);
        Service canceledService = service.get();
        if (canceledService != null) {
            String providerName = canceledService.getProviderName();
            Utils.showInfoDialog(getActivity(), getActivity().getResources().getString(R.string.service_cancelled_label, providerName != null ? providerName : NONE_PROVIDER_NAME, canceledService.getName()));
        }
    }

    private void requestStatusNoProviderAvailable() {
            Utils.showInfoDialog(getActivity(), R.string.provider_not_found_error_message);
    }

    /**
     * For a self request (getSelf() == 1), inspect info is loaded by request id, or by the dialog
     * VIN once one was entered. Any other request only updates the estimate and the started state.
     */
    private void providerStatusArrived() {
        Log.e("request", "run: " + requestData.getServiceEstimate());
        if (requestData.getSelf() == 1) {
            serviceLoading.set(true);
            if (vinCodeFromDialog == null) {
                ApiClient.build().getInspectInfo(String.valueOf(requestData.getId()), dataForDialogAfterInspection(false));
            } else {
                updateDataByVin();
            }
        } else {
            changeEstimateTime();
            changeStateScreen(false, true);
        }

    }

    /**
     * Locks the tabs and shows loading before resuming, so the user cannot switch tabs while the
     * inspection activity is being prepared.
     */
    private void providerStatusServiceStarted() {
        clickableNavigationTab(false);
        Log.e("Inspect", "self: " + requestData.getSelf());
        serviceLoading.set(true);
        resumeSelfInspection();
    }

    /**
     * Needs both a provider and a service to be set, since both names are read without null
     * checks; Locale.US keeps the formatting the same on every device.
     */
    private void showDialogSearch(DialogAction dialogAction) {
        String bodyMessage = String.format(Locale.US, getActivity().getString(R.string.provider_cancel_request_error_message),
                provider.get().getName(), service.get().getName());
        Utils.showActionDialog(getActivity(), bodyMessage, dialogAction);
    }

    /**
     * Accept opens phone validation for the given number. Decline does nothing, so the service
     * request stays stopped.
     */
    private void showDialogNotVerifyPhone(final String phone) {
        DialogAction dialogAction = new DialogAction(getActivity(), R.string.verify_number_dialog_action, android.R.string.cancel) {
            @Override
            public void onAccept() {
                Utils.replaceFragment(Utils.getFragmentManager(getActivity()), PhoneValidationFragment.newInstance(phone), true);
            }

            @Override
            public void onDecline() {

            }
        };
        Utils.showActionDialog(getActivity(), R.string.user_phone_not_verify_message, dialogAction);
    }

    private void moveToVehicle(int requestCode) {
        moveToVehicle(requestCode, 0L);
    }

    /**
     * Clears the vehicle flag and the deeplink vehicle preference before the list opens. The
     * picked vehicle is routed by request code: VEHICLE_REQUEST_CODE reloads services for it and
     * SELECT_SERVICE_REQUEST_CODE only records and selects it. An idForSelect of 0 is the default
     * used by the one-argument overload.
     */
    private void moveToVehicle(int requestCode, long idForSelect) {
        vehicleSelected.set(false);
        Utils.putKeyString(getActivity(), PREF_VEHICLE_FROM_DEEPLINK, null);
        Log.e("check_2378", "Clearing");
        VehiclesListFragment vehiclesListFragment = VehiclesListFragment.newInstance("action_pick", idForSelect);
        vehiclesListFragment.setVehicleListCallback(requestCode, (requestCodeCallback, vehicleCallback) -> {
            switch (requestCodeCallback) {
                case VEHICLE_REQUEST_CODE:
                    vehicleRequestCode(vehicleCallback);
                    break;
                case SELECT_SERVICE_REQUEST_CODE:
                    selectServiceRequestCode(vehicleCallback);
                    break;
            }
        });
        Utils.addFragment(Utils.getFragmentManager(getActivity()), vehiclesListFragment);
    }

    private void moveToHistory() {
        if (mSelectTabNavigationCallback != null) {
            mSelectTabNavigationCallback.selectTabNavigation(NavigationItem.HISTORY);
        }
    }

    /**
     * ACTION_SELECT_VEHICLE opens the picker with SELECT_SERVICE_REQUEST_CODE.
     * ACTION_SELECT_SERVICE opens it with VEHICLE_REQUEST_CODE and preselects the id found under
     * "value_deeplink_map". A missing or unknown action does nothing.
     */
    private void moveToScreenByDeeplink(Bundle arguments) {
        String keyArgumentDeeplink = arguments.getString("action_deeplink_map");
        if (keyArgumentDeeplink != null) {
            switch (keyArgumentDeeplink) {
                case ACTION_SELECT_VEHICLE:
                    moveToVehicle(SELECT_SERVICE_REQUEST_CODE);
                    break;
                case ACTION_SELECT_SERVICE:
                    moveToVehicle(VEHICLE_REQUEST_CODE, arguments.getLong("value_deeplink_map"));
                    break;
            }
        }
    }

    /**
     * Opens the inspection-info screen the first time, or updates the one already open, in
     * full-screen mode. Vehicle name, nickname and transmission are copied only for services whose
     * behavior is not "less", which then also require a selected vehicle.
     */
    private void moveToVehicleInspectionInfo() {
        changeNavigationBarVisibilityForFullScreen(false);
        if (vehicleInspectionInfoFragment == null) {
            InspectionInfo inspectionInfo = INSPECTION_INFO;
            inspectionInfo.setServiceName(service.get().getName());
            inspectionInfo.setUserName(SharedHelper.getKey(getActivity(), "user_name"));
            if (!service.get().getBehavior().equals("less")) {
                inspectionInfo.setVehicleName(Utils.vehicleName(vehicle.get()));
                inspectionInfo.setVehicleNickName(vehicle.get().getNickname());
                inspectionInfo.setTransmission(vehicle.get().getTransmission());
            }
            vehicleInspectionInfoFragment = VehicleInspectionInfoFragment.newInstance(service.get().getName(), inspectionInfo);
            Utils.addFragment(Utils.getFragmentManager(getActivity()), vehicleInspectionInfoFragment);
        } else {
            vehicleInspectionInfoFragment.updateData(service.get().getName(), INSPECTION_INFO);
        }

        // The callback is set again on every call, so it always refers to the current screen and
        // state.
        vehicleInspectionInfoFragment.setInspectionInfoCallback(new InspectionInfoCallback() {
            @Override
            public void updateVinDataCallback(String vinCode) {
                vinCodeFromDialog = vinCode;
                updateDataByVin();
            }

            // The screen reference is dropped first, so the next moveToVehicleInspectionInfo adds
            // a new fragment. OK starts the inspection with the tabs locked, and cancelled cancels
            // it with the tabs freed.
            @Override
            public void resultFromInspection(int resultCode) {
                serviceLoading.set(true);
                vehicleInspectionInfoFragment = null;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        clickableNavigationTab(false);
                        startSelfInspection();
                        break;
                    case Activity.RESULT_CANCELED:
                        clickableNavigationTab(true);
                        cancelSelfInspection(INSPECTION_INFO.getRequestId());
                        break;
                }
            }
        });
    }

    /**
     * Events are ignored while the fragment is not visible; the next onResume poll catches up
     * instead. A status event is applied only when requestData exists, while a provider event is
     * always stored.
     */
    public void onSocketEvent(String action, Bundle bundle) {
        if (getFragment().isVisible()) {
            switch (action) {
                case "com.ralsatra.inspection.change_service_status":
                    int requestState = bundle.getInt(STATUS_KEY);
                    if (requestData != null) {
                        requestData.setStatus(requestState);
                        requestState(requestState);
                    }
                    break;
                case "com.ralsatra.inspection.change_provider_status":
                    providerStatus = bundle.getInt(PROVIDER_KEY);
                    providerState(providerStatus);
                    break;
                default:
                    Log.e(getClass().getSimpleName(), "onSocketEvent: " + action);
                    break;
            }
        }
    }

    /**
     * Null arguments fall back to the assigned car. Otherwise the deeplink, car and service
     * entries are applied in that order, and fillCarData makes its own fallback when no car was
     * passed.
     */
    private void workWithArguments(Bundle bundle) {
        if (bundle != null) {
            moveToScreenByDeeplink(bundle);
            fillCarData(bundle);
            fillServiceData(bundle);
        } else {
            checkLastVehicle(false);
        }
    }

    private void changeStateServiceAndVehicle(boolean service, boolean vehicle) {
        serviceSelected.set(service);
        vehicleSelected.set(vehicle);
    }

    private void changeStateScreen(boolean loading) {
        changeStateScreen(loading, false);
    }

    /**
     * Stores only the started flag; the one-argument overload always passes false.
     */
    private void changeStateScreen(boolean loading, boolean started) {
        serviceStarted.set(started);
    }

    private void changeStateLabel(int message) {
        stateLabel.set(getActivity().getResources().getString(message));
    }

    /**
     * Resumes the inspection saved on the current request from its last answer id, with the
     * auto-fill setting taken from a non-zero mode. The inspection activity opens only if the
     * fragment is still attached when the issues arrive.
     */
    private void resumeSelfInspection() {
        InspectionOptions inspectionOptions = new InspectionOptions();
        NetworkOptions networkOptions = prepareNetworkOptions();
        inspectionOptions.setNetworkOptions(networkOptions)
                .setInspectionId(requestData.getId())
                .setCountNotAnsweredTurboGraphics(requestData.getAatgMode() != 0)
                .setLastAnswerId(requestData.getLastAnswerId())
                .setResolvable(UserPermissions.existPermission(getActivity(), "inspection-issue-remove"))
                .setFinishable(false)
                .setCancelable(true)
                .setResumed(true)
                .setDebugVariants(false);

        if (ralsatraInspection == null) {
            ralsatraInspection = new RalsatraInspection(getActivity(), inspectionOptions);
        } else {
            ralsatraInspection.setInspectionOptions(inspectionOptions);
        }

        ralsatraInspection.resumeSelfInspection(new InspectionCallback() {
            @Override
            public void onIssuesReady(Inspection inspection) {
                if (getFragment() != null && getFragment().getContext() != null
                        && ralsatraInspection != null) {
                    initReturnUserData();
                    ralsatraInspection.startInspectionActivity(inspection, getFragment());
                }
            }

            @Override
            public void onError(int i, String message) {
                serviceLoading.set(false);
                createErrorDialog(message);
                clickableNavigationTab(true);
            }
        });
    }

    /**
     * Prefers the selected service's name and falls back to the name stored on the request, so a
     * resumed inspection still gets a label.
     */
    private void initReturnUserData() {
        String serviceName = (service.get() != null) ? service.get().getName() : requestData.getServiceName();
        ReturnUserNotificationJob.enterServiceData(getActivity(), serviceName);
    }

    private void clickableNavigationTab(boolean tab) {
        if (mSelectTabNavigationCallback != null) {
            mSelectTabNavigationCallback.clickableTabNavigation(tab);
        }
    }

    /**
     * The domain prefix is the server value up to its first dot, so "abc.def" gives "abc"; the
     * value must contain a dot. The token comes from ApiClient and the port from Utils.
     */
    private NetworkOptions prepareNetworkOptions() {
        NetworkOptions networkOptions = new NetworkOptions();
        networkOptions.setDomainPrefix(Utils.getServer(getActivity()).substring(0, Utils.getServer(getActivity()).indexOf('.')))
                .setDomainSuffix("userApi")
                .setApiToken(ApiClient.getToken())
                .setPort(Utils.getPort(getActivity()));
        return networkOptions;
    }

    /**
     * Hides the navigation bar even when showMyDocuments only asked for storage permission and
     * opened nothing.
     */
    public void openDocuments() {
        showMyDocuments();
        changeNavigationBarVisibility(false);
    }
}
