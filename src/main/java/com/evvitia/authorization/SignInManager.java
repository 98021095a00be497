/*
 * Base for login strategies bound to an AuthActivity: subclasses implement signIn and signOut, and
 * requestSignIn posts a parameter bundle, such as one from createSignInBundle, through ApiClient's
 * loginUser call. The inner SignInRequestCallback handles the reply. On success it writes the
 * token, profile, permissions, behaviours and settings to preferences through helper classes,
 * resets the vehicle list sort and notifies the activity. On failure it either shows a dedicated
 * dialog for error code 191 or reports the server message to the activity. The activity reference
 * is cleared in onActivityStopped.
 */
package com.evvitia.authorization;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.AuthResponse;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.dialog.LoginError.LoginErrorDialog;
import com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.helper.userPermission.UserPermissions;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public abstract class SignInManager {

    /**
     * Bundle and preference key names; DEVICE_OS is the value sent under DEVICE_TYPE.
     */
    public static final String LOGIN = "login";
    public static final String LOGIN_BY = "login_by";
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_OS = "android";
    public static final String NOTIFICATIONS_TOKEN = "device_token";
    public static final String SOCIAL_ID = "social_unique_id";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "user_email";

    /**
     * METRIC_SYSTEM, HOURS_LIMIT and MILEAGE_LIMIT are preference keys written from a successful
     * login response.
     */
    public static final String STATUS = "status";
    public static final String PASSWORD = "password";
    public static final String METRIC_SYSTEM = "metric_system";
    public static final String HOURS_LIMIT = "hours_limit";
    public static final String MILEAGE_LIMIT = "mileage_limit";

    /**
     * Set in the constructor or setActivity and nulled in onActivityStopped; the response callback
     * reads this field when the reply arrives.
     */
    private AuthActivity activity;

    /**
     * Server error code that shows LoginErrorDialog instead of field error messages.
     */
    private static final int CUSTOMER_LOGIN_ERROR_CODE = 191;

    public AuthActivity getActivity() {
        return activity;
    }

    public void setActivity(AuthActivity activity) {
        this.activity = activity;
    }

    public SignInManager(AuthActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the notification token from preferences under the same "device_token" key it is sent
     * with, using the current activity as context.
     */
    public Bundle createSignInBundle(String loginBy) {
        Bundle params = new Bundle();
        params.putString(SignInManager.LOGIN_BY, loginBy);
        params.putString(SignInManager.DEVICE_TYPE, SignInManager.DEVICE_OS);
        params.putString(SignInManager.NOTIFICATIONS_TOKEN, SharedHelper.getKey(getActivity(), SignInManager.NOTIFICATIONS_TOKEN));
        return params;
    }

    public abstract void signIn();

    public abstract void signOut();

    /**
     * The activity passed here only serves as BaseCallback's context; the handlers read the
     * manager's activity field at response time.
     */
    public void requestSignIn(Bundle params) {
        ApiClient.build().loginUser(params, new SignInRequestCallback(activity));
    }

    public void onActivityStarted() {}

    /**
     * Dropping the reference lets the stopped activity be garbage-collected and makes a later
     * successful response skip onRequestSuccess.
     */
    public void onActivityStopped() {
        activity = null;
    }


    /**
     * A non-static inner class, so it sees whatever activity the manager holds when the response
     * arrives, not the one present when the call was made.
     */
    public class SignInRequestCallback extends BaseCallback<AuthResponse> {

        private final Context appContext;

        public SignInRequestCallback(Context context) {
            super(context);
            // The application context outlives the activity, so the preference writes below still
            // work after the activity is cleared.
            appContext = context.getApplicationContext();
        }

        @Override
        public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
            super.onResponse(call, response);
            if (response.isSuccessful()) {
                AuthResponse authResponse = response.body();
                if (authResponse.isSuccess()) {
                    Utils.setToken(appContext, authResponse.getToken(), authResponse.getTokenExpiry());
                    Utils.saveEmail(appContext, authResponse.getEmail());
                    Utils.setIsLogged(appContext, true);
                    Utils.setUserTracking(appContext, authResponse.isTracking(), authResponse.getTrackingInterval());
                    UserPermissions.savePermissions(appContext,  authResponse.getPermissions());
                    Utils.setShowCompanyDailyLog(appContext, authResponse.isShowDailyLog());
                    Utils.saveCurrencySymbol(appContext, authResponse.getCurrency());
                    SharedHelper.putKey(appContext, SignInManager.USER_ID, String.valueOf(authResponse.getId()));
                    SharedHelper.putKey(appContext, "lg_picture", authResponse.getPicture());
                    SharedHelper.putKey(appContext, USER_NAME, authResponse.getName());
                    SharedHelper.putKey(appContext, USER_EMAIL, authResponse.getEmail());
                    SharedHelper.putKey(appContext, METRIC_SYSTEM, authResponse.getMetricSystem());
                    SharedHelper.putKey(appContext, MILEAGE_LIMIT, authResponse.getMileageIncreaseLimit());
                    SharedHelper.putKey(appContext, HOURS_LIMIT, authResponse.getHoursIncreaseLimit());
                    UserBehaviors.saveBehaviors(appContext, authResponse.getBehaviors());
                    // Resets a static sort field on the vehicle list view model to "Nickname"
                    // after each successful login.
                    VehiclesListFragmentVM.sort = "Nickname";
                    if (activity != null) {
                        activity.onRequestSuccess();
                    }
                } else {
                    if (authResponse.getErrorCode() == CUSTOMER_LOGIN_ERROR_CODE) {
                        showLoginErrorDialog();
                    } else {
                        // The response carries one message, so the same text is attached to both
                        // the email and password fields.
                        HashMap<String, String> errorMessage = new HashMap<>();
                        errorMessage.put("email", authResponse.getErrorMessage());
                        errorMessage.put("password", authResponse.getErrorMessage());
                        activity.onRequestFailed(errorMessage);
                    }
                }
            } else {
                // A non-2xx reply shows the raw error body text; reading that body can throw
                // IOException, which is only printed.
                try {
                    Utils.showErrorDialog(getActivity(), response.errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<AuthResponse> call, Throwable t) {
            super.onFailure(call, t);
            // Network or conversion failures show the throwable's message in a dialog over the
            // current activity.
            Utils.showErrorDialog(getActivity(), t.getMessage());
        }
    }

    /**
     * Uses the current activity's fragment manager to host the dialog.
     */
    private void showLoginErrorDialog() {
        LoginErrorDialog loginErrorDialog = LoginErrorDialog.newInstance();
        loginErrorDialog.show(getActivity().getSupportFragmentManager(), LoginErrorDialog.class.getSimpleName());
    }
}
