/*
 * Drives Google Play in-app updates of the immediate type for one activity. Both public entry
 * points fetch AppUpdateInfo asynchronously and pass it, together with a yes/no decision, to
 * startUpdateByCondition. That method logs the state and launches the full-screen update flow only
 * when the decision is true. The flow starts with a fixed request code, and the host activity has
 * to forward its onActivityResult here for the result to be recognized. After such a result, a
 * logged-in user's permissions are reloaded from the server. Failures are only logged.
 */
package com.evvitia.helper.appUpdate;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.binding_version.Utils;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import retrofit2.Call;
import retrofit2.Response;

public class RalsatraInAppUpdate {

    private static final String TAG = RalsatraInAppUpdate.class.getSimpleName();
    private static final int APP_UPDATE_REQUEST_CODE = 1124;
    private AppUpdateManager updateManager;
    private AppCompatActivity activity;

    public RalsatraInAppUpdate(AppCompatActivity activity) {
        this.activity = activity;
        updateManager = AppUpdateManagerFactory.create(activity);
    }

    /**
     * Starts an update only when Play reports one available, its install status is not INSTALLED,
     * and the immediate type is allowed. An update that does not allow the immediate type is left
     * alone.
     */
    public void createUpdateApplication() {
        getTaskUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    boolean isUpdateAvailable = false;
                    boolean allowedType = false;

                    if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.installStatus() != InstallStatus.INSTALLED) {
                        isUpdateAvailable = true;
                    }

                    if(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        allowedType = true;
                    }

                    startUpdateByCondition(appUpdateInfo, isUpdateAvailable && allowedType);
                })
                .addOnFailureListener(e -> logError(e, "Create update error"));
    }

    /**
     * Reopens the update screen only when Play reports that an update the app itself triggered is
     * still in progress; otherwise it just logs the state.
     */
    public void resumeUpdateApplication() {
        getTaskUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    boolean isUpdateInProgress = appUpdateInfo.updateAvailability()
                            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
                    startUpdateByCondition(appUpdateInfo, isUpdateInProgress);
                })
                .addOnFailureListener(e -> logError(e, "Resume update error"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code is handled the same way, whether the update was accepted, cancelled or
        // failed; the code is only logged.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            Log.e(TAG, "Result: " + resultCode);
            // Permissions are fetched again only for a logged-in user. They are saved only when
            // the response is successful, has a body, and that body reports success.
            if (Utils.isLogged(activity)) {
                ApiClient.build().getUserDetails(new BaseCallback<Profile>(activity) {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getSuccess()) {
                                UserPermissions.savePermissions(RalsatraInAppUpdate.this.activity, response.body().getPermissions());
                            }
                        }
                    }
                });
            }
        }
    }


    private void startUpdateByCondition(AppUpdateInfo appUpdateInfo, boolean isSatisfiesCondition) {
        logState(appUpdateInfo);
        if (isSatisfiesCondition) {
            startUpdate(appUpdateInfo);
        }
    }

    private void startUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            Log.e(TAG, "startUpdate");
            // The activity and request code passed here route the flow's result back to the host
            // activity's onActivityResult, where the code must equal APP_UPDATE_REQUEST_CODE.
            updateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    APP_UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            logError(e, "Start update error");
            e.printStackTrace();
        }
    }

    private void logState(AppUpdateInfo appUpdateInfo) {
        Log.e(TAG, "installStatus: " + appUpdateInfo.installStatus());
        Log.e(TAG, "updateAvailability: " + appUpdateInfo.updateAvailability());
    }

    private void logError(Exception e, String message) {
        // Uses the exception's own message and falls back to the caller's label when the exception
        // or its message is null.
        Log.e(TAG, e != null && e.getMessage() != null ? e.getMessage() : message);
    }

    private Task<AppUpdateInfo> getTaskUpdateInfo() {
        return updateManager.getAppUpdateInfo();
    }
}
