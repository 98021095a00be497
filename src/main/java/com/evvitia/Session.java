/*
 * Logs the user out by sending the stored device token to the logout endpoint, then clears local
 * state whether the call succeeds or fails. The cleanup deletes the Firebase messaging token, the
 * stored device token, the login flag and token, user behaviours, permissions, the currency symbol
 * and the confirmation flag, then opens MainActivity.
 */
package com.evvitia;

import android.content.Context;
import android.content.Intent;

import com.evvitia.activities.MainActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.AuthResponse;
import com.evvitia.binding_version.Utils;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.userBehaviours.UserBehaviors;
import com.evvitia.helper.userPermission.UserPermissions;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Session {
    public static void logout(final Context context) {
        // Both callbacks run the same cleanup, so a failed server call still logs the user out
        // locally.
        ApiClient.build().logoutUser(SharedHelper.getKey(context, "device_token"), new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                actionAfterLogout(context);
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                actionAfterLogout(context);
            }
        });
    }

    private static void actionAfterLogout(Context context) {
        FirebaseMessaging.getInstance().deleteToken();
        SharedHelper.removeKey(context, "device_token");
        Intent mainIntent = new Intent(context, MainActivity.class);
        Utils.setIsLogged(context, false);
        Utils.setToken(context, null, -1L);
        UserBehaviors.resetBehaviors(context);
        UserPermissions.resetPermissions(context);
        Utils.resetCurrencySymbol(context);
        Utils.resetConfirmationShow(context);
        // SINGLE_TOP reuses MainActivity if it is already on top; without FLAG_ACTIVITY_NEW_TASK,
        // Android needs an Activity context to start it.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(mainIntent);
    }
}
