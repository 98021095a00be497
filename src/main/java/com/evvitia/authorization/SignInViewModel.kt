/*
 * Signs a user in through the injected ApiClient: signIn passes the caller's bundle to loginUser,
 * with the context and callback wrapped in a SignInRequestCallback.
 */
package com.evvitia.authorization

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.evvitia.api.ApiClient
import com.evvitia.api.models.SignInRequestCallback

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignInViewModel @Inject constructor(val apiClient: ApiClient) : ViewModel() {

    fun signIn(bundle: Bundle, context: Context, callback: SignInRequestCallback.AuthCallback) {
        apiClient.loginUser(bundle, SignInRequestCallback(context, callback))
    }
}
