/*
 * Acts as the view model behind the main navigation activity. It swaps the content fragment for
 * each tab through the moveToScreen overloads and showFragment, which share previousAction,
 * previousPage and a pending service-tab fragment. Deep links parsed in onStart, and the car count
 * fetched in moveToService, steer those moves through a one-shot deep-link id. Inspection
 * broadcasts are registered on resume and handed to the fragment on screen. Location fixes feed
 * static coordinates. Keyboard visibility hides the navigation bar and shows it again.
 */
package com.evvitia.binding_version.navigation;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.ralsatra.api_client.NetworkOptions;
import com.ralsatra.inspection.BroadcastReceiver.InspectionEventsReceiver;
import com.ralsatra.inspection.BroadcastReceiver.ReceiverCallback;
import com.ralsatra.location_service.RalsatraLS;
import com.ralsatra.location_service.LocationUpdatesListener;
import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.GetCarsResponse;
import com.evvitia.base.BaseActivity;
import com.evvitia.base.BaseFragment;
import com.evvitia.base.base_binding.ActivityViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.daily_log.DailyLogFragment;
import com.evvitia.binding_version.documents.documentList.DocumentsFragment;
import com.evvitia.binding_version.history.OrdersListFragment;
import com.evvitia.binding_version.inspection.VehicleInspectionInfoFragment;
import com.evvitia.binding_version.profile.ProfileFragment;
import com.evvitia.binding_version.profile.ProfileFragmentVM;
import com.evvitia.binding_version.service.HomeFragment;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragment;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;
import com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragment;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Car;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens to four sources: keyboard visibility, deep-link actions, inspection broadcast events and
 * location updates.
 */
public class NavigationActivityVM extends ActivityViewModel<NavigationActivity> implements KeyboardVisibilityEventListener, DeeplinkActionCallback, ReceiverCallback, LocationUpdatesListener {
    public static final String USER_ID = "userId";

    /**
     * EMPTY_CAR and ONE_CAR are switch cases on the size of the car list in moveToService; every
     * other size falls to the default branch.
     */
    private static final int EMPTY_CAR = 0;
    private static final int ONE_CAR = 1;
    private BaseActivity mContext;
    /**
     * Bound visibility of the navigation bar; changeNavigationBarVisibility sets it, including
     * from keyboard events.
     */
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableBoolean isDebugMode = new ObservableBoolean(false);
    private DeeplinkUtils mDeeplinkUtils;

    /**
     * Holds the position of a NavigationItem; the moves started by a tab press leave it unchanged
     * because they pass isChangeNavigationTab as false.
     */
    public final ObservableField<Integer> selectedTabIndex = new ObservableField<>(0);
    private BaseFragment currentFragment;
    /**
     * Static, so the last fix is shared by every instance and readable without one; both stay 0.0
     * until the first location callback.
     */
    public static double latitude;
    public static double longitude;
    /**
     * Fragment waiting to be shown on the service tab; the service case of moveToScreen shows it
     * and then clears it, and builds a HomeFragment when none is waiting.
     */
    private BaseFragment vehicleDetailsFragment;
    /**
     * Action of the last move; replaceActionViewByCustomAction compares against it to carry
     * "action_edit" or "action_select_vehicle" over to a plain "action_view" move.
     */
    private String previousAction;
    /**
     * Position of the last tab passed to showFragment, with NONE recorded as the service position;
     * null before the first fragment is shown.
     */
    private Integer previousPage;
    /**
     * Set just after a tab press and cleared at the end of the next move, so only the move that
     * follows a press sees it true.
     */
    private boolean isPressedNavigation;
    /**
     * Text of the speed from the tracking-start fix; onLocationChanged does not refresh it.
     */
    public final ObservableField<String> currentSpeed = new ObservableField<>("");

    /**
     * Both removal flags are computed once in the constructor, so later changes to the stored
     * settings or permissions are not reflected here.
     */
    public final ObservableBoolean isRemoveDailyLog = new ObservableBoolean();

    public final ObservableBoolean isRemoveVehicle = new ObservableBoolean();
    /**
     * Null whenever no receiver is registered by this view model.
     */
    private InspectionEventsReceiver eventsReceiver;

    private RalsatraLS ralsatraLS;

    /**
     * False until setClickableTab(true), so tab clicks before that are ignored.
     */
    private boolean isClickableTab = false;

    /**
     * When false, keyboard open and close events no longer change the navigation bar.
     */
    private boolean showNavBarAfterKeyboard = true;


    /**
     * The token goes to ApiClient first, so the API calls made from this view model carry it.
     */
    public NavigationActivityVM(NavigationActivity context) {
        super(context);
        this.mContext = context;
        ApiClient.setToken(Utils.getToken(getActivity()));
        KeyboardVisibilityEvent.setEventListener(context, this);
        mDeeplinkUtils = new DeeplinkUtils(getActivity());
        isDebugMode.set(false);

        isRemoveDailyLog.set(!Utils.getShowCompanyDailyLog(getActivity()));

        isRemoveVehicle.set(!UserPermissions.existPermission(getActivity(), "vehicle-select-in-app"));
        Log.e("Navigation", "onResume: token " + (ApiClient.getToken() != null ? "set" : "missing"));
    }

    /**
     * A deep link is parsed only when the launch intent has a URI and getKeyScreen still returns
     * null, so later onStart calls don't parse it again. The callback is attached before parsing
     * so it is in place while the parser runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getData() != null && mDeeplinkUtils != null && mDeeplinkUtils.getKeyScreen() == null) {
            mDeeplinkUtils.setDeeplinkActionCallback(this);
            mDeeplinkUtils.parseUriForDeeplink(intent.getData());
        }

        // Reuses the existing RalsatraLS instance when there is one and builds a new one only
        // otherwise.
        if (RalsatraLS.getInstance() == null) {
            ralsatraLS = createLocationTrackerInstance();
        } else {
            ralsatraLS = RalsatraLS.getInstance();
        }
    }

    /**
     * The prefix is "sandbox" when the stored server starts with "sandbox", for example
     * "sandbox-eu" gives "sandbox", and "lp" for any other server. The interval and the background
     * mode come from the user tracking settings, and this view model is the updates listener.
     */
    public RalsatraLS createLocationTrackerInstance() {
        NetworkOptions options = new NetworkOptions();
        options.setDomainPrefix(Utils.getServer(getActivity()).startsWith("sandbox") ? "sandbox" : "lp");
        options.setDomainSuffix("userApi");
        options.setApiToken(Utils.getToken(getActivity()));

        RalsatraLS.Builder b = new RalsatraLS.Builder(getActivity());
        b
                .setOptions(options)
                .setInterval(Utils.getUserTrackingInterval(getActivity()))
                .setInBackgroundMode(Utils.isUserTrackingEnabled(getActivity()))
                .setLocationUpdatesListener(this);

        return b.create();
    }


    /**
     * Registered on every onResume and on each two-argument changeNavigationBarVisibility call.
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The receiver is given this view
     * model as its callback for the three inspection actions.
     */
    private void registerEventReceiver() {
        // drop any receiver still registered so events are not delivered twice
        unregisterEventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsatra.inspection.change_service_status");
        intentFilter.addAction("com.ralsatra.inspection.change_provider_status");
        intentFilter.addAction("com.ralsatra.inspection.handle_socket_internal_event");

        eventsReceiver = new InspectionEventsReceiver(this);
        ContextCompat.registerReceiver(getActivity(), eventsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That exception is caught and printed, and the field then keeps its reference.
     */
    private void unregisterEventReceiver() {
        try {
            if (eventsReceiver != null) {
                getActivity().unregisterReceiver(eventsReceiver);
                eventsReceiver = null;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the public overload, so the service tab index is selected along with the first
     * fragment.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        moveToScreen(NavigationItem.SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();

        registerEventReceiver();

        startBroadcastService();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Stops everything through stopAll when user tracking is off, and calls destroy when it is on.
     * The receiver is then released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (ralsatraLS != null) {
            if (!Utils.isUserTrackingEnabled(getActivity())) {
                ralsatraLS.stopAll(getActivity());
            } else {
                ralsatraLS.destroy(getActivity());
            }
        }
        unregisterEventReceiver();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This relies on onStart having assigned ralsatraLS.
        ralsatraLS.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Only the request code is forwarded to the location service; permissions and grantResults are
     * not passed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ralsatraLS.onRequestPermissionsResult(getActivity(), requestCode);
    }

    /**
     * Returns false while tabs are not clickable, reporting the click as unhandled without moving.
     */
    public boolean onNavigationClick(MenuItem menuItem) {
        if (!isClickableTab) {
            return false;
        }

        navigationPressByItem(menuItem.getItemId());
        return true;
    }

    /**
     * The keyboard is hidden before the move. The flag is set after moveToScreen, which clears it
     * at its end, so it stays true for the following move.
     */
    private void navigationPressByItem(int menuItem) {
        if (KeyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
            UIUtil.hideKeyboard(getActivity());
        }
        moveToScreen(menuItem);
        isPressedNavigation = true;
    }

    /**
     * Maps the menu id to a NavigationItem and moves with "action_view" without changing
     * selectedTabIndex.
     */
    private void moveToScreen(int menuId) {
        moveToScreen(NavigationItem.fromValue(menuId), "action_view", false);
    }

    public void moveToScreen(NavigationItem navigationItem) {
        moveToScreen(navigationItem, "action_view", true);
    }

    public void moveToScreen(NavigationItem navigationItem, boolean isChangeNavigationTab) {
        moveToScreen(navigationItem, "action_view", isChangeNavigationTab);
    }

    private void moveToScreen(NavigationItem navigationItem, String action) {
        moveToScreen(navigationItem, action, true);
    }

    /**
     * Only stores the fragment and selects the tab; the fragment is shown later by the service
     * case of moveToScreen. notifyChange makes observers fire even when the index already equals
     * that position, since set alone does not notify on an equal value.
     */
    public void moveToScreen(NavigationItem navigationItem, BaseFragment vehicleDetailsFragment) {
        if (vehicleDetailsFragment == null) return;
        this.vehicleDetailsFragment = vehicleDetailsFragment;
        selectedTabIndex.set(navigationItem.getPosition());
        selectedTabIndex.notifyChange();
    }

    /**
     * Core move. An item whose menu id matches no case shows nothing, but still resets the
     * deep-link id and records the action.
     */
    private void moveToScreen(NavigationItem navigationItem, String action, boolean isChangeNavigationTab) {
        if (isChangeNavigationTab)
            selectedTabIndex.set(navigationItem.getPosition());
        switch (navigationItem.getMenuId()) {
            case R.id.navigation_profile:
                // Outside a tab press, "action_view" becomes "action_edit" when the previous move
                // used "action_edit", so the profile reopens in edit mode.
                if (!isPressedNavigation)
                    action = replaceActionViewByCustomAction(action, "action_edit");
                changeNavigationBarVisibility(true);
                showFragment(ProfileFragment.newInstance(action), false, NavigationItem.PROFILE);
                break;
            case R.id.navigation_cars:
                // The vehicle detail entry is dropped from the back stack before the list replaces
                // it.
                Utils.removeFragmentFromBackStack(mContext, "VehicleDetailFragment");
                changeNavigationBarVisibility(true);
                showFragment(VehiclesListFragment.newInstance(action), false, NavigationItem.VEHICLES);
                break;
            case R.id.navigation_service:
                // Done before the action is rewritten, so it sees the caller's
                // "action_select_service".
                removeMapFragmentFromDeeplink(action);
                action = replaceActionViewByCustomAction(action, "action_select_vehicle");
                if (vehicleDetailsFragment == null)
                    vehicleDetailsFragment = mDeeplinkUtils != null && mDeeplinkUtils.getDeeplinkValueId() > 0 ? HomeFragment.newInstance(mDeeplinkUtils.getDeeplinkValueId(), action) : HomeFragment.newInstance(action);
                showFragment(vehicleDetailsFragment, false, NavigationItem.SERVICE);
                // Cleared so a fragment passed through moveToScreen(item, fragment) is shown only
                // once.
                vehicleDetailsFragment = null;
                break;
            case R.id.navigation_log:
                changeNavigationBarVisibility(true);
                showFragment(DailyLogFragment.newInstance(), false, NavigationItem.LOG);
                break;
            case R.id.navigation_history:
                changeNavigationBarVisibility(true);
                // A positive deep-link id opens the order list for that id with the action;
                // otherwise a default list opens.
                showFragment(mDeeplinkUtils != null && mDeeplinkUtils.getDeeplinkValueId() > 0 ? OrdersListFragment.newInstance(mDeeplinkUtils.getDeeplinkValueId(), action) : OrdersListFragment.newInstance(), false, NavigationItem.HISTORY);
                break;
        }
        // Resetting the id to 0 after every move makes a deep-link id apply to one move only.
        if (mDeeplinkUtils != null)
            mDeeplinkUtils.setDeeplinkValueId(0L);
        // This overwrites the "action_view" that showFragment just stored, so previousAction ends
        // up as the action used for this move.
        previousAction = action;
        isPressedNavigation = false;
    }

    /**
     * Chooses the start screen from the car count. No cars, or a null list, opens vehicles to add
     * one by coupon. One car stores its id as the deep-link id and opens the service for it. Two
     * or more reset the id and open vehicle selection on the service tab.
     */
    private void moveToService() {
        ApiClient.build().getCars(new BaseCallback<GetCarsResponse>(getActivity()) {
            @Override
            public void onResponse(@NonNull Call<GetCarsResponse> call, @NonNull Response<GetCarsResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    List<com.evvitia.models.Car> cars = response.body().getCars();
                    if (cars != null) {
                        int size = cars.size();
                        switch (size) {
                            case EMPTY_CAR:
                                moveToScreen(NavigationItem.VEHICLES, "action_add_vehicle_by_coupon");
                                break;
                            case ONE_CAR:
                                if (mDeeplinkUtils != null) {
                                    mDeeplinkUtils.setDeeplinkValueId(cars.get(0).getId());
                                }
                                moveToScreen(NavigationItem.SERVICE, "action_select_service");
                                break;
                            default:
                                if (mDeeplinkUtils != null) {
                                    mDeeplinkUtils.setDeeplinkValueId(0L);
                                }
                                moveToScreen(NavigationItem.SERVICE, "action_select_vehicle");
                                break;
                        }
                    } else {
                        moveToScreen(NavigationItem.VEHICLES, "action_add_vehicle_by_coupon");
                    }
                } else if (response.isSuccessful()) {
                    Utils.showErrorDialog(NavigationActivityVM.this.getActivity(), response.body().getErrorMessage());
                }
            }

            // Failures add nothing beyond BaseCallback's own handling.
            @Override
            public void onFailure(@NonNull Call<GetCarsResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Returns customAction only when the action is "action_view" and the previous action equals
     * customAction. For example, previous "action_select_vehicle", action "action_view" and custom
     * "action_select_vehicle" give "action_select_vehicle". Any other combination returns the
     * action unchanged.
     */
    private String replaceActionViewByCustomAction(String action, String customAction) {
        if (previousAction != null && previousAction.equals(customAction) && action.equals("action_view")) {
            action = customAction;
        }
        return action;
    }

    /**
     * Each fragment that is shown replaces the container content, becomes currentFragment so
     * socket events reach it, and resets previousAction.
     */
    public void showFragment(BaseFragment fragment, boolean addBackStack, NavigationItem navigationItem) {
        Log.e("nav", "showFragment: " + fragment);
        // A HomeFragment for a real tab is skipped only when the previous page was the service tab
        // and either there are no deep-link utils or the deep-link id is negative. When skipped,
        // currentFragment and previousAction keep their old values.
        if (fragment instanceof HomeFragment && !navigationItem.equals(NavigationItem.NONE)) {
            if (previousPage == null || !previousPage.equals(NavigationItem.SERVICE.getPosition())) {
                currentFragment = fragment;
                Utils.replaceFragment(getActivity().getSupportFragmentManager(), fragment, addBackStack);
                previousAction = "action_view";
            } else if (previousPage.equals(NavigationItem.SERVICE.getPosition()) && mDeeplinkUtils != null && mDeeplinkUtils.getDeeplinkValueId() >= 0) {
                currentFragment = fragment;
                Utils.replaceFragment(getActivity().getSupportFragmentManager(), fragment, addBackStack);
                previousAction = "action_view";
            }
        } else {
            currentFragment = fragment;
            Utils.replaceFragment(getActivity().getSupportFragmentManager(), fragment, addBackStack);
            previousAction = "action_view";
        }

        // previousPage is updated even when a HomeFragment was skipped. So after a service move,
        // the next HomeFragment depends only on the deep-link id.
        previousPage = navigationItem.equals(NavigationItem.NONE) ? NavigationItem.SERVICE.getPosition() : navigationItem.getPosition();
    }

    /**
     * Runs only for a positive deep-link id with "action_select_service". It matches fragments by
     * simple class name and removes the "HomeFragment" back stack entry so a new one for that id
     * can replace it.
     */
    private void removeMapFragmentFromDeeplink(String action) {
        if (mDeeplinkUtils != null && mDeeplinkUtils.getDeeplinkValueId() > 0 && action.equals("action_select_service"))
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.getClass().getSimpleName().equals("HomeFragment")) {
                    Utils.removeFragmentFromBackStack(mContext, "HomeFragment");
                }
            }
    }

    /**
     * Checks the fragment on screen in a fixed order. Profile delegates only while editing.
     * Inspection and documents always delegate, and documents also shows the bar again. A vehicle
     * detail being edited calls backPressOnEdit and returns true, while a new car calls
     * backPressOnAdd and returns false. HomeFragment returns true with no other action, and any
     * other case returns false.
     */
    @Override
    public boolean onBackKeyPress() {
        if (Utils.getFragment(getActivity().getSupportFragmentManager()) != null) {
            if (Utils.getFragment(getActivity().getSupportFragmentManager()) instanceof ProfileFragment) {
                ProfileFragmentVM viewModel = ((ProfileFragment) Utils.getFragment(getActivity().getSupportFragmentManager())).getViewModel();
                if (viewModel.isEdit.get()) {
                    viewModel.backPress();
                    return true;
                }
            }
            if (Utils.getFragment(getActivity().getSupportFragmentManager()) instanceof VehicleInspectionInfoFragment) {
                ((VehicleInspectionInfoFragment) Utils.getFragment(getActivity().getSupportFragmentManager())).getViewModel().backPress();
                return true;
            }
            if (Utils.getFragment(getActivity().getSupportFragmentManager()) instanceof DocumentsFragment) {
                ((DocumentsFragment) Utils.getFragment(getActivity().getSupportFragmentManager())).getViewModel().backPress();
                changeNavigationBarVisibility(true);
                return true;
            }
            if (Utils.getFragment(getActivity().getSupportFragmentManager()) instanceof VehicleDetailFragment) {
                BaseActivity activity = ((NavigationActivity) getActivity());
                Log.e(activity.getClass().getSimpleName(), "onBackKeyPress: ");
                VehicleDetailFragmentVM viewModel = ((VehicleDetailFragment) Utils.getFragment(getActivity().getSupportFragmentManager())).getViewModel();
                if (viewModel.isEdit.get()) {
                    if (viewModel.isNewCar.get()) {
                        viewModel.backPressOnAdd();
                        return false;
                    } else {
                        viewModel.backPressOnEdit();
                        return true;
                    }
                } else {
                    return false;
                }
            }
            if (Utils.getFragment(getActivity().getSupportFragmentManager()) instanceof HomeFragment) {
                BaseActivity activity = ((NavigationActivity) getActivity());
                Log.e(activity.getClass().getSimpleName(), "onBackKeyPress: ");
                return true;
            }
        }

        return false;
    }

    /**
     * Hides the bar while the keyboard is open and shows it when it closes, unless
     * showNavBarAfterKeyboard has been turned off.
     */
    @Override
    public void onVisibilityChanged(boolean isOpen) {
        if (showNavBarAfterKeyboard)
            changeNavigationBarVisibility(!isOpen);
    }


    /**
     * Also re-registers the inspection receiver; registerEventReceiver drops the old one first, so
     * repeated calls leave a single registration.
     */
    public void changeNavigationBarVisibility(boolean isVisible, boolean showNavBarAfterKeyboard) {
        this.showNavBarAfterKeyboard = showNavBarAfterKeyboard;
        changeNavigationBarVisibility(isVisible);
        startBroadcastService();
        registerEventReceiver();
    }

    public void changeNavigationBarVisibility(boolean isVisible) {
        visible.set(isVisible);
    }


    public DeeplinkUtils getDeeplinkUtils() {
        return mDeeplinkUtils;
    }

    @Override
    public void toService() {
        moveToService();
    }

    @Override
    public void toScreen(NavigationItem navigationItem) {
        moveToScreen(navigationItem);
    }

    @Override
    public void toScreen(NavigationItem navigationItem, String action) {
        moveToScreen(navigationItem, action);
    }

    /**
     * Events that arrive before any fragment is shown are dropped.
     */
    @Override
    public void onEventReceived(String eventName, Bundle data) {
        if (currentFragment != null) currentFragment.onSocketEvent(eventName, data);
    }

    private void startBroadcastService() {
    }

    public void setClickableTab(boolean clickableTab) {
        isClickableTab = clickableTab;
    }

    /**
     * Android reports speed in metres per second; only this tracking-start fix sets currentSpeed.
     */
    @Override
    public void onLocationTrackingStarted(@NonNull Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        currentSpeed.set(String.valueOf(location.getSpeed()));
    }

    /**
     * Updates only the shared coordinates.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onLocationTrackingStopped(@NonNull Location location) {
    }

    /**
     * Errors are only logged; tracking state and the coordinates are left as they were.
     */
    @Override
    public void onLocationRequestError(@NonNull Exception exp) {
        Log.e("NavigationActivityVM", "onLocationRequestError: ", exp);
    }
}
