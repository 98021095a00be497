/*
 * Runs the profile screen. It loads the user's profile from the server, switches between viewing
 * and editing, saves edits and changes the photo. It also opens the password, phone-check and help
 * screens, or logs out. Load and save share one ProfileCallback, whose success path replaces the
 * shown profile and keeps a copy for cancelling edits. That path also stores permissions,
 * behaviours, currency and limit settings locally, then runs any pending deep-link action once.
 * isEdit and PROFILE_MENU_LAYOUT change together: edit mode goes with the save menu and view mode
 * with the edit menu.
 */
package com.evvitia.binding_version.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ralsatra.location_service.RalsatraLS;
import com.evvitia.R;
import com.evvitia.activities.SimpleSignInActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.AuthResponse;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.PhotoPickerDialog;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.navigation.NavigationActivity;
import com.evvitia.binding_version.sign_up.PhoneValidationFragment;
import com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Profile;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragmentVM extends FragmentViewModel<ProfileFragment> implements
        PhoneVerifyCallback {

    /**
     * Deep-link action names that createMoveByAction matches against the action read from the
     * fragment arguments.
     */
    public static final String ACTION_PASSWORD = "action_password";

    public static final String ACTION_EDIT = "action_edit";

    public static final String ACTION_HELP = "action_help";

    public static final String ACTION_CONTACT_SUPPORT = "action_contact_support";

    /**
     * Sent with the camera-permission request and checked again in onRequestPermissionsResult to
     * open the photo picker once access is granted.
     */
    public static final int PHOTOS_PERMISSIONS_REQUEST_CODE = 6112;

    /**
     * Holds which toolbar menu is shown: EDIT_MENU in view mode, SAVE_MENU in edit mode.
     */
    public final ObservableInt PROFILE_MENU_LAYOUT = new ObservableInt(BindingAdapters.EDIT_MENU);

    /**
     * Starts true because the constructor begins a load with the progress shown right away.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(true);

    public final ObservableBoolean isError = new ObservableBoolean(false);

    public final ObservableBoolean isEdit = new ObservableBoolean(false);

    /**
     * Set only by initUserTracking: the enabled state reflects whether a location service instance
     * exists, and it is left unchanged when tracking is off.
     */
    public final ObservableBoolean isGpsEnabled = new ObservableBoolean(false);

    public final ObservableBoolean isGpsVisible = new ObservableBoolean(false);

    /**
     * An empty string means the zip code is accepted; saving is blocked while either error field
     * holds text.
     */
    public final ObservableField<String> errorFieldWorkZip = new ObservableField<>("");

    public final ObservableField<String> errorFieldHomeZip = new ObservableField<>("");

    public final ObservableField<Profile> profile = new ObservableField<>();

    /**
     * Handed to the bound view so that initMenu can adjust the menu that gets inflated.
     */
    public final ObservableField<InitMenuCallback> menuValueCallback =
            new ObservableField<>(this::initMenu);

    /**
     * One callback instance serves both getProfile and saveProfile, so load and save replies
     * update the screen the same way.
     */
    private ProfileCallback callback = new ProfileCallback(getActivity());
    /**
     * Copy of the last profile the server returned; cancelling edit mode rebuilds the shown
     * profile from it.
     */
    private Profile defaultProfile;
    /**
     * Deep-link action taken from the fragment arguments; createMoveByAction clears it after use
     * so later reloads do not repeat it.
     */
    private String action;

    public ProfileFragmentVM(ProfileFragment fragment) {
        super(fragment);
        if (fragment.getArguments() != null) {
            this.action = fragment.getArguments()
                    .getString("action_deeplink_profile");
        }
        getProfile(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides the edit item unless the user holds the user-edit permission; a null menu, or a menu
     * without that item, is left untouched.
     */
    private void initMenu(Menu menu) {
        if (menu != null) {
            MenuItem editItem = menu.findItem(R.id.menu_edit);
            if (editItem != null) {
                editItem.setVisible(UserPermissions.existPermission(getActivity(), "user-edit"));
            }
        }
    }

    /**
     * Leaves edit mode and reloads without the progress indicator, so unsaved edits are replaced
     * by the server's copy.
     */
    public void backPress() {
        changeEditButton();
        getProfile(false);
    }

    private void getProfile(boolean isShowProgress) {
        isLoading.set(isShowProgress);
        ApiClient.build().getUserDetails(callback);
    }

    public void onNavigationIconClicked(View v) {
        if (isEdit.get()) {
            // A new Profile built from defaultProfile is set, not defaultProfile itself, so the
            // kept copy is not the object the form edits next.
            profile.set(new Profile(defaultProfile));
            UIUtil.hideKeyboard(getActivity());
            changeEditButton();
        } else {
            getActivity().onBackPressed();
        }
    }

    private void changeEditButton() {
        isEdit.set(false);
        PROFILE_MENU_LAYOUT.set(BindingAdapters.EDIT_MENU);
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_edit) {
            turnEditMode();
            return true;
        } else if (menuItem.getItemId() == R.id.menu_save) {
            profile.notifyChange();
            if (KeyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
                UIUtil.hideKeyboard(getActivity());
            }
            // Both zip error fields must be empty to save; any text in either shows the
            // incorrect-zip dialog and keeps edit mode on.
            if (errorFieldWorkZip.get().isEmpty() && errorFieldHomeZip.get().isEmpty()) {
                saveProfile();
            } else {
                Utils.showErrorDialog(getActivity(), R.string.incorrect_zip_code);
            }
            return true;
        }
        return false;
    }

    private void turnEditMode() {
        isEdit.set(true);
        PROFILE_MENU_LAYOUT.set(BindingAdapters.SAVE_MENU);
    }

    private void saveProfile() {
        isLoading.set(true);
        ApiClient.build().saveProfile(profile.get(), callback);
    }

    /**
     * Stops location tracking first, then asks the server to log out with the stored device token.
     * Local sign-out runs whether a reply arrives or the request fails.
     */
    public void logout() {
        if (RalsatraLS.getInstance() != null) {
            RalsatraLS.getInstance().stopAll(getActivity());
        }
        ApiClient.build()
                .logoutUser(SharedHelper.getKey(getActivity(), "device_token"),
                        new Callback<AuthResponse>() {
                            @Override
                            public void onResponse(Call<AuthResponse> call,
                                                   Response<AuthResponse> response) {
                                // Tracking is switched off locally only when a response arrives,
                                // not on failure.
                                Utils.setUserTrackingEnabled(getActivity(), false);
                                actionAfterLogout();
                            }

                            @Override
                            public void onFailure(Call<AuthResponse> call, Throwable t) {
                                actionAfterLogout();
                            }
                        });
    }

    /**
     * Clears the login flag, token, behaviours, permissions, currency and confirmation settings,
     * then opens sign-in. NEW_TASK with CLEAR_TASK removes every existing activity of the task, so
     * back cannot return to the profile.
     */
    private void actionAfterLogout() {
        Intent logoutIntent = new Intent(getActivity(), SimpleSignInActivity.class);
        Utils.setIsLogged(getActivity(), false);
        Utils.setToken(getActivity(), null, -1L);
        UserBehaviors.resetBehaviors(getActivity());
        UserPermissions.resetPermissions(getActivity());
        Utils.resetCurrencySymbol(getActivity());
        Utils.resetConfirmationShow(getActivity());
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(logoutIntent);
    }

    public void addProfilePhoto() {
        // The photo can change only in edit mode.
        if (!isEdit.get()) return;

        // With permission the picker opens now; otherwise onRequestPermissionsResult opens it once
        // the grant arrives.
        if (Utils.checkCameraPermissions(getActivity())) {
            PhotoPickerDialog.build(getFragment());
        } else {
            Utils.requestCameraPermissions(getFragment(), PHOTOS_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PHOTOS_PERMISSIONS_REQUEST_CODE) {
            if (Utils.checkPermissionsGranted(grantResults)) {
                PhotoPickerDialog.build(getFragment());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String pathImage = null;
        // Gallery picks need result data, and their URI is turned into a compressed file path.
        // Camera captures use the path PhotoPickerDialog stored. Any other result leaves the
        // profile unchanged.
        if (resultCode == Activity.RESULT_OK && data != null &&
                requestCode == PhotoPickerDialog.PICK_PHOTO_REQUEST_CODE) {
            Uri originalUri = data.getData();
            pathImage = PhotoPickerDialog.getCompressedFilePath(getActivity(), originalUri);
        } else if (resultCode == Activity.RESULT_OK && requestCode == PhotoPickerDialog.CAPTURE_PHOTO_REQUEST_CODE) {
            pathImage = PhotoPickerDialog.photoPath;
        }
        if (pathImage != null) {
            // Picture and photo both take the same local path, and notifyChange is needed because
            // the Profile object is changed in place, not replaced.
            profile.get().setPicture(pathImage);
            profile.get().setPhoto(pathImage);
            profile.notifyChange();
        }
    }

    public void verifyPhone() {
        Utils.addFragment(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                PhoneValidationFragment.newInstance(profile.get().getPhone()));
    }

    public void changePassword() {
        Utils.addFragment(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                ChangePasswordFragment.newInstance());
    }

    public void showHelpScreen(String help_action) {
        Utils.addFragment(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                HelpFragment.newInstance(help_action));
    }

    /**
     * Turning the switch on creates a tracker through the host activity's view model only when
     * none exists; turning it off stops an existing one. The host activity must be a
     * NavigationActivity for the cast.
     */
    public void onGpsSwitcherCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (RalsatraLS.getInstance() == null) {
                ((NavigationActivity) getActivity()).getViewModel().createLocationTrackerInstance();
            }
        } else {
            if (RalsatraLS.getInstance() != null) {
                RalsatraLS.getInstance().stopAll(getActivity());
            }
        }
    }

    /**
     * Runs at most once per pending action because action is cleared at the end; an action value
     * that matches no case is just dropped.
     */
    private void createMoveByAction() {
        if (action == null) return;
        switch (action) {
            case ACTION_PASSWORD:
                changePassword();
                break;
            case ACTION_EDIT:
                turnEditMode();
                break;
            case ACTION_HELP:
                showHelpScreen("action_view_help");
                break;
            case ACTION_CONTACT_SUPPORT:
                showHelpScreen("action_help_support");
                break;
        }

        this.action = null;
    }

    @Override
    public void phoneVerify() {
        // Marks the shown profile verified after phone validation without reloading it from the
        // server.
        profile.get().setVerified(true);
        profile.notifyChange();
    }

    private void initUserTracking() {
        isGpsVisible.set(Utils.isUserTrackingEnabled(getActivity()));
        if (Utils.isUserTrackingEnabled(getActivity())) {
            isGpsEnabled.set(RalsatraLS.getInstance() != null);
        }
    }

    public void validationWorkZip() {
    }

    public void validationHomeZip() {
    }

    /**
     * Handles replies for both the initial or silent reload and the save request.
     */
    private class ProfileCallback extends BaseCallback<Profile> {

        public ProfileCallback(Context context) {
            super(context);
        }


        @Override
        public void onResponse(Call<Profile> call, Response<Profile> response) {
            super.onResponse(call, response);
            isLoading.set(false);
            // isError is true both for non-2xx replies and for 2xx replies whose body reports
            // failure.
            isError.set(!(response.isSuccessful() && response.body().isSuccess()));
            if (response.isSuccessful() && response.body().isSuccess()) {
                // A successful save arrives with edit mode on, so the screen goes back to view
                // mode with the edit menu.
                if (isEdit.get()) {
                    isEdit.set(false);
                    PROFILE_MENU_LAYOUT.set(BindingAdapters.EDIT_MENU);
                }
                Profile profileObj = response.body();
                profile.set(profileObj);
                // The restore point is a separate Profile, so edits to the shown profile do not
                // move it.
                defaultProfile = new Profile(profileObj);
                UserBehaviors.saveBehaviors(getActivity(), profileObj.getBehaviors());
                UserPermissions.savePermissions(getActivity(), profileObj.getPermissions());
                Utils.saveCurrencySymbol(getActivity(), profileObj.getCurrency());
                Utils.setShowCompanyDailyLog(getActivity(), profileObj.isShowDailyLog());
                Utils.setUserTracking(getActivity(), profileObj.isTracking(),
                        profileObj.getTrackingInterval());
                SharedHelper.putKey(getActivity(), "metric_system",
                        profileObj.getMeasurement());
                SharedHelper.putKey(getActivity(), "mileage_limit",
                        profileObj.getMileageIncreaseLimit());
                SharedHelper.putKey(getActivity(), "hours_limit",
                        profileObj.getHoursIncreaseLimit());
                // Runs after the profile and its permissions are stored, so a deep link acts only
                // once the data is present.
                createMoveByAction();
            } else if (!response.isSuccessful()) {
                // 401 and 403 replies get no dialog here.
                if (response.code() != 401 && response.code() != 403) {
                    Utils.showErrorDialog(getActivity(), response.message());
                }
            } else {
                Log.e("Profile", "onResponse: not success " + response.body().getError());
                Utils.showErrorDialog(getActivity(), response.body().getErrorMessage());
            }
            // Runs after every reply, so the GPS switch reflects the tracking settings just
            // stored, or the earlier ones when the load failed.
            initUserTracking();
        }

        @Override
        public void onFailure(Call<Profile> call, Throwable t) {
            super.onFailure(call, t);
            initUserTracking();
            isLoading.set(false);
            isError.set(true);
        }
    }
}
