package com.evvitia.activities

import android.content.Context
import com.evvitia.api.models.SignInRequestCallback
import com.evvitia.helper.SharedHelper
import com.google.firebase.messaging.FirebaseMessaging

internal fun MainActivityViewModel.signIn(
    context: Context,
    token: String,
    callback: SignInRequestCallback.AuthCallback
) {
    var deviceToken = SharedHelper.getKey(context, "device_token")

    // With no cached device token, sign-in waits for Firebase. If that task fails, the sign-in
    // request goes out without a device token.
    if (deviceToken == null) {
        val task = FirebaseMessaging.getInstance().token
        task.addOnCompleteListener {
            if (it != null && it.isSuccessful) {
                deviceToken = it.result
                SharedHelper.putKey(context, "device_token", it.result)
            }
            apiClient.autologin(token, deviceToken, SignInRequestCallback(context, callback))
        }
    } else
        apiClient.autologin(token, deviceToken, SignInRequestCallback(context, callback))
}
