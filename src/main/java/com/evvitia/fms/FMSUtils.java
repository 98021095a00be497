/*
 * Fetches the current Firebase messaging token without blocking and stores it under
 * "device_token".
 */
package com.evvitia.fms;

import android.content.Context;

import com.evvitia.helper.SharedHelper;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FMSUtils {
    public static void registerFMSToken(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed fetch leaves any previously stored token unchanged.
            if (!task.isSuccessful()) {
                return;
            }

            String token = task.getResult();
            SharedHelper.putKey(context, "device_token", token);
        });
    }
}
