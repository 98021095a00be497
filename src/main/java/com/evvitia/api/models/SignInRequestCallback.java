/*
 * Handles the sign-in HTTP result. On a successful login it stores the token, profile and many
 * company feature switches in shared storage and points the offline store at a per-user folder. It
 * then requests the full user info with the new token and saves roles and teams. The caller's
 * AuthCallback gets at most one call per response: onAuthorized only after that second request
 * succeeds, an onAuthorizeError overload otherwise, or onAuthorizeErrorHideLogin when a failure
 * message is "closed". A 403 sign-in reply, and an IOException while reading an error body, report
 * nothing.
 */
package com.evvitia.api.models;

import android.content.Context;

import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.models.UserGroup;
import com.evvitia.models.UserInfo;
import com.evvitia.offline_mode.OfflineModeManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.evvitia.api.constants.ConstantsKt.CUSTOMER_LOGIN_ERROR_CODE;
import static com.evvitia.binding_version.Utils.*;
import static com.evvitia.helper.userPermission.UserPermissions.savePermissions;

public class SignInRequestCallback extends BaseCallback<AuthResponse> {

    /**
     * Receives the outcome; it is set once in the constructor and used both here and in the nested
     * user-info callback.
     */
    private AuthCallback callback;

    public SignInRequestCallback(Context context, AuthCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        // The base handler runs first on every response, before any branch below.
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            AuthResponse authResponse = response.body();
            if (authResponse.isSuccess()) {
                // The success check above uses the outer body. When that body has no token, the
                // login payload is the nested data object, and every later step uses that nested
                // object.
                if (authResponse.getToken() == null)
                    authResponse = response.body().getData();
                SharedHelper.putKey(getContext(), "user_id", String.valueOf(authResponse.getId()));
                SharedHelper.putKey(getContext(), "lg_picture", authResponse.getPicture());
                // Token and expiry are stored here, but the follow-up request below builds its
                // Bearer header from authResponse directly, not from storage.
                setToken(getContext(), authResponse.getToken(), authResponse.getTokenExpiry());
                setTimezone(getContext(), authResponse.getTimezone());
                saveEmail(getContext(), authResponse.getEmail());
                saveUserName(getContext(), authResponse.getName());
                saveCompanyName(getContext(), authResponse.getCompanyName());
                savePermissions(getContext(), authResponse.getPermissions());
                setShowCompanyDailyLog(getContext(), authResponse.isShowDailyLog());
                setShowCompanyTasks(getContext(), authResponse.isShowTasks());
                saveCurrencySymbol(getContext(), authResponse.getCurrency());
                setOfflineModeEnabled(getContext(), authResponse.isOfflineModeEnabled());
                setPauseEnabled(getContext(), authResponse.isPauseEnabled());
                setCustomAttributesEnabled(getContext(), authResponse.isCustomAttributesEnabled());
                setReinspectionEnabled(getContext(), authResponse.isReinspectionEnabled());
                setCompanyLaborRatePermission(getContext(), authResponse.isCompanyLaborRateAbility());
                setCompanyWarehousePermission(getContext(), authResponse.isCompanyWarehouseAbility());

                // Without an abilities object, each of the five switches is still written, as
                // false.
                if (authResponse.getAbilities() != null) {
                    setCompanyWarrantyPermission(getContext(), authResponse.getAbilities().getCompanyWarranty());
                    setVendorsInLaborEnabled(getContext(), authResponse.getAbilities().getSelectLaborInWO());
                    setCompanyVehicleCategoryRequired(getContext(), authResponse.getAbilities().getVehicleCategoryRequired());
                    setCompanyWorkOrderBackdate(getContext(), authResponse.getAbilities().getBackdateWorkOrder());
                    setCompanyWorkOrderTimers(getContext(), authResponse.getAbilities().getWorkOrderTimers());
                } else {
                    setCompanyWarrantyPermission(getContext(), false);
                    setVendorsInLaborEnabled(getContext(), false);
                    setCompanyVehicleCategoryRequired(getContext(), false);
                    setCompanyWorkOrderBackdate(getContext(), false);
                    setCompanyWorkOrderTimers(getContext(), false);
                }

                setQAFlowEnabled(getContext(), authResponse.isIssueQAFlowEnabled());
                setMaintenanceEnabled(getContext(), authResponse.isMaintenanceEnabled());
                setScanToStartEnabled(getContext(), authResponse.isScanToStartModeEnabled());
                setRelationalResolveEnabled(getContext(), authResponse.isRelationalResolveEnabled());
                setLocationsEnabled(getContext(), authResponse.isLocationsEnabled());
                setPdfInWorkOrdersEnabled(getContext(), authResponse.isPdfInWorkOrdersEnabled());
                setMentionsEnabled(getContext(), authResponse.isMentionsEnabled());
                setDefaultScreen(getContext(), authResponse.getDefaultScreen());
                setUseScannerLegacyMode(getContext(), authResponse.isUseScannerLegacyMode());
                setInsightsEnabled(getContext(), authResponse.isInsightsEnabled());
                setVendorsEnabled(getContext(), authResponse.isVendorsEnabled());
                setWOResolverSelectionEnabled(getContext(), authResponse.isSelectWoResolver());
                setUserSettings(getContext(), authResponse.getSettings());
                setServerDateFormat(getContext(), authResponse.getDateFormats());
                SharedHelper.putKey(getContext(), "metric_system", authResponse.getMetricSystem());
                SharedHelper.putKey(getContext(), "mileage_limit", authResponse.getMileageIncreaseLimit());
                SharedHelper.putKey(getContext(), "hours_limit", authResponse.getHoursIncreaseLimit());
                UserBehaviors.saveBehaviors(getContext(), authResponse.getBehaviors());
                SharedHelper.putKey(getContext(), "locale", authResponse.getLanguage());
                // The logged-in flag is set before the user-info request finishes, and none of the
                // failure paths below clears it.
                setIsLogged(getContext(),true);
                // Offline data goes under a folder per user id; for example, files dir /data/files
                // and id 42 give /data/files/offline/42/.
                OfflineModeManager.init(getContext().getFilesDir().getAbsolutePath() + "/offline/" + authResponse.getId() + "/");

                // authResponse may be reassigned above, so it is not effectively final and cannot
                // be captured by the anonymous callback; this copy can.
                AuthResponse finalAuthResponse = authResponse;
                ApiClient.build().getFullUserInfo(authResponse.getId(),
                        "Bearer " + authResponse.getToken(), new Callback<UserInfo>() {
                            @Override
                            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                                // A successful HTTP reply with a failed body falls to the else
                                // branch, which reports the body's error message under both EMAIL
                                // and PASSWORD.
                                if (response.isSuccessful() && response.body().isSuccess()) {
                                    List<UserGroup> groups = response.body().getData().getGroups();
                                    // When the first group has a non-empty groupId, roles and
                                    // teams come from every group, keyed by id, and a repeated id
                                    // keeps the last name. A later group with an empty groupId
                                    // adds no team.
                                    if (!groups.isEmpty() && !groups.get(0).getGroupId().equals("")) {
                                        Map<Long, String> userRoles = new HashMap<>();
                                        Map<Long, String> userTeams = new HashMap<>();
                                        for (UserGroup group : groups) {
                                            // Role ids are widened from int to long for the key.
                                            // Example: groups (role 3 "A", group "7" "X") and
                                            // (role 3 "B", group "") give roles {3: "B"} and teams
                                            // {7: "X"}.
                                            userRoles.put((long) group.getRoleId(), group.getRole());
                                            // A non-empty groupId must be a decimal long, or
                                            // Long.valueOf throws NumberFormatException before any
                                            // role or team is saved.
                                            if (!group.getGroupId().equals(""))
                                                userTeams.put(Long.valueOf(group.getGroupId()), group.getGroupName());
                                        }
                                        setUserRoles(getContext(), userRoles, finalAuthResponse.getId());
                                        setUserTeams(getContext(), userTeams, finalAuthResponse.getId());
                                    } else {
                                        // With an empty first groupId, only the first group's role
                                        // is kept, and teams come from the response's getTeams
                                        // instead of the groups. An empty group list saves no
                                        // roles or teams but still reaches onAuthorized.
                                        if (!groups.isEmpty()) {
                                            UserGroup group = groups.get(0);
                                            Map<Long, String> userRoles = new HashMap<>();
                                            userRoles.put((long) group.getRoleId(), group.getRole());
                                            setUserRoles(getContext(), userRoles, finalAuthResponse.getId());
                                            setUserTeams(getContext(), response.body().getTeams(), finalAuthResponse.getId());
                                        }
                                    }
                                    callback.onAuthorized();
                                } else {
                                    if (response.isSuccessful()) {
                                        HashMap<String, String> errors = new HashMap<>();
                                        errors.put(ErrorTypeField.EMAIL, response.body().getErrorMessage());
                                        errors.put(ErrorTypeField.PASSWORD, response.body().getErrorMessage());
                                        callback.onAuthorizeError(errors);
                                    } else {
                                        // An HTTP failure of the user-info call reports its status
                                        // code and reason phrase.
                                        callback.onAuthorizeError(response.code(), response.message());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UserInfo> call, Throwable t) {
                                // "response" here is the sign-in response of the enclosing call
                                if (!Objects.equals(t.getMessage(), "closed")) {
                                    // The sign-in reply got here as successful, so Retrofit gives
                                    // it a null errorBody. The else branch then sends its code,
                                    // for example 200, with the failure's message.
                                    try {
                                        if (response.errorBody() != null)
                                            callback.onAuthorizeError(response.code(), response.errorBody().string());
                                        else
                                            callback.onAuthorizeError(response.code(),t.getMessage());
                                    } catch (IOException e) {
                                        // An IOException while reading the body is only printed,
                                        // and the caller gets no callback.
                                        e.printStackTrace();
                                    }
                                }else {
                                    // A failure whose message is exactly "closed" hides the login
                                    // instead of showing an error.
                                    callback.onAuthorizeErrorHideLogin();
                                }
                            }
                        });
            } else {
                // This error code is reported with a null message; any other failed body reports
                // its message under both EMAIL and PASSWORD.
                if (authResponse.getErrorCode() == CUSTOMER_LOGIN_ERROR_CODE) {
                    callback.onAuthorizeError(authResponse.getErrorCode(), null);
                } else {
                    HashMap<String, String> errors = new HashMap<>();
                    errors.put(ErrorTypeField.EMAIL, authResponse.getErrorMessage());
                    errors.put(ErrorTypeField.PASSWORD, authResponse.getErrorMessage());
                    callback.onAuthorizeError(errors);
                }
            }
        } else {
            try {
                // A 403 reply produces no callback at all; any other code passes the raw error
                // body text.
                if (response.code() != HttpURLConnection.HTTP_FORBIDDEN) {
                    callback.onAuthorizeError(response.code(), response.errorBody().string());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        // Objects.equals tolerates a null message, which counts as not "closed" and is reported as
        // status -1 with a null message. The "closed" case skips the base onFailure.
        if (!Objects.equals(t.getMessage(), "closed")) {
            super.onFailure(call, t);
            callback.onAuthorizeError(-1, t.getMessage());
        }else {
            callback.onAuthorizeErrorHideLogin();
        }
    }

    public interface AuthCallback {
        void onAuthorized();

        void onAuthorizeError(HashMap<String, String> errors);

        void onAuthorizeError(int status, String message);

        void onAuthorizeErrorHideLogin();
    }
}
