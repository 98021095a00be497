/*
 * Loads the user's profile and exposes it, along with loading, error and offline state, as flows
 * for the UI. getProfile picks the source from the connectivity flag it is given. When connected,
 * it uses the API's user-details call. Otherwise it uses OfflineModeManager's saved profile if
 * offline mode is on, or null. Profiles and errors are one-off SharedFlow events, while loading
 * and offline status are StateFlows set through updateLoading and updateIsOffline.
 */
package com.evvitia.binding_version.profile

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvitia.api.ApiClient
import com.evvitia.api.BaseCallback
import com.evvitia.binding_version.Utils
import com.evvitia.models.Profile
import com.evvitia.offline_mode.OfflineModeManager

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

@HiltViewModel
class ProfileViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiClient: ApiClient
) : ViewModel() {

    /**
     * This flow has no replay or buffer, so a profile emitted while nothing collects is lost;
     * collectors must be active before getProfile runs.
     */
    private val _profile = MutableSharedFlow<Profile?>()
    val profile: SharedFlow<Profile?> = _profile
    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error
    private val _isOffline = MutableStateFlow(false)
    val isOffline: StateFlow<Boolean> = _isOffline

    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _isLoading.value = isLoading
    }

    fun getProfile(isInternetConnected: Boolean): Job = viewModelScope.launch {
        updateLoading(true)

        if (isInternetConnected) {
            apiClient.getUserDetails(object : BaseCallback<Profile?>(context) {
                public override fun onResponse(call: Call<Profile?>, response: Response<Profile?>) {
                    super.onResponse(call, response)
                    val profile = response.body()
                    // A reply counts as failed on an HTTP error, a missing body or a body whose
                    // success flag is false, and each of these cases fires only the error flow.
                    if (!response.isSuccessful || profile == null || !profile.success) {
                        Log.e("Profile", "onResponse: not success " + profile?.error)
                        // The callback is not a coroutine, so the suspending emit runs in a new
                        // viewModelScope coroutine; a missing message becomes an empty string.
                        viewModelScope.launch { _error.emit(profile?.errorMessage ?: "") }

                    } else {
                        viewModelScope.launch { _profile.emit(profile) }
                    }
                }

                public override fun onFailure(call: Call<Profile?>, t: Throwable) {
                    // A "closed" failure comes from a cancelled call and is not reported
                    if (t.message != "closed") {
                        super.onFailure(call, t)

                        viewModelScope.launch {
                            _error.emit(t.localizedMessage ?: t.message ?: "")
                        }

                    }
                }
            })
        } else {
            // The saved profile is used only when offline mode is on and the manager exists.
            // savedProfile may itself be null, and every other case emits null, so collectors must
            // handle a null profile.
            if (Utils.isOfflineModeEnabled(context) && OfflineModeManager.getInstance() != null) {
                val profile = OfflineModeManager.getInstance()?.savedProfile
                viewModelScope.launch {
                    _profile.emit(profile)
                }
            } else {
                viewModelScope.launch {
                    _profile.emit(null)
                }
            }
        }
    }


    fun updateIsOffline(isOffline: Boolean): Job = viewModelScope.launch {
        _isOffline.value = isOffline
    }
}
