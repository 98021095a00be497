/*
 * Sends a password-restore request for an email and reports the outcome to observers through
 * flows. The caller sets loading through updateLoading, and resetPassword never changes it. The
 * Retrofit callback sorts each reply into success or an error message and emits from
 * viewModelScope, because emit is a suspend function. error and success are SharedFlows with no
 * replay, so an event emitted while nothing collects is dropped.
 */
package com.evvitia.createPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordViewModel : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    private val _success = MutableSharedFlow<Unit>()
    val success: SharedFlow<Unit> = _success

    /**
     * Returns the launched Job so a caller can wait for or cancel the update.
     */
    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _loading.emit(isLoading)
    }

    fun resetPassword(email: String) {
        ApiClient.build().restorePassword(email, object : Callback<BaseResponse<*>> {

            override fun onResponse(
                call: Call<BaseResponse<*>>,
                response: Response<BaseResponse<*>>,
            ) {
                val body = response.body()
                // Success requires both a successful HTTP status and a non-null body whose
                // isSuccess is true.
                if(response.isSuccessful && body != null && body.isSuccess){
                    viewModelScope.launch {
                        _success.emit(Unit)
                    }
                }
                else if(body != null && !body.isSuccess){
                    viewModelScope.launch {
                        _error.emit(body.errorMessage)
                    }
                }
                else {
                    viewModelScope.launch {
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<*>>, t: Throwable) {
                // Every failure emits an error; a null message falls back to the throwable's text.
                viewModelScope.launch {
                    _error.emit(t.message ?: t.toString())
                }
            }
        })
    }
}
