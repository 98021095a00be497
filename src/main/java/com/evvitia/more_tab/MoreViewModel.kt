/*
 * Loads the user's profile for the More tab and publishes the outcome through flows that a UI
 * collects. getProfile picks one of three sources from its two flags, with the connection flag
 * checked first: the network call, the profile saved for offline mode, or an empty-profile signal.
 * Each path sets isLoading to true and then back to false before it launches any result emission.
 * The result flows have no replay, so only collectors active when a value is emitted receive it.
 */
package com.evvitia.more_tab

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.models.Profile
import com.evvitia.offline_mode.OfflineModeManager
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreViewModel : ViewModel() {

    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    private val _emptyProfileError = MutableSharedFlow<Unit>()
    val emptyProfileError: SharedFlow<Unit> = _emptyProfileError

    private val _profile = MutableSharedFlow<Profile>()
    val profile: SharedFlow<Profile> = _profile


    /**
     * Emits inside a launched coroutine so callers need not suspend, and returns the Job for
     * anyone who must wait on it.
     */
    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    /**
     * hasLocalData is consulted only when hasInternetConnection is false.
     */
    fun getProfile(hasInternetConnection: Boolean, hasLocalData: Boolean) {
        updateLoading(true)

        if (hasInternetConnection) {
            ApiClient.build().getUserDetails(object : Callback<Profile> {
                override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                    val data = response.body()
                    updateLoading(false)

                    // A 2xx status alone is not enough: the body must exist and report success
                    // before it is published as the profile.
                    if (response.isSuccessful && data != null && data.success) {
                        viewModelScope.launch {
                            _profile.emit(data)
                        }
                    } else if (response.isSuccessful) {
                        // A 2xx response with a null body emits nothing, so collectors only see
                        // loading end.
                        data?.let {
                            Log.e("Profile", "onResponse: not success ${it.error}")

                            viewModelScope.launch {
                                _error.emit(data.errorMessage ?: "")
                            }
                        }
                    } else {
                        // 401 and 403 responses emit no error here.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {

                        } else {
                            viewModelScope.launch {
                                _error.emit(response.message())
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Profile>, t: Throwable) {
                    updateLoading(false)
                    // A failure whose message is exactly "closed" is not reported, and a null
                    // message emits nothing either.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            t.message?.let { _error.emit(it) }
                        }
                    }
                }

            })
        } else if (hasLocalData) {
            val savedProfile = OfflineModeManager.getInstance().savedProfile
            updateLoading(false)
            // When no profile was saved, nothing is emitted after loading ends.
            if (savedProfile != null) {
                viewModelScope.launch {
                    _profile.emit(savedProfile)
                }
            }
        } else {
            // Neither connection nor hasLocalData: collectors get a Unit signal instead of a
            // message.
            updateLoading(false)
            viewModelScope.launch {
                _emptyProfileError.emit(Unit)
            }
        }
    }
}
