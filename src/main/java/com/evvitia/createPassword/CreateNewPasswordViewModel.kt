/*
 * Sends password-reset and password-change requests to the API and reports each outcome to
 * observers through flows. Both request methods build a client, pass a Retrofit callback, and from
 * that callback launch in viewModelScope either an error message or a Unit success event. Loading
 * is changed only when callers invoke updateLoading; neither request method touches it.
 */
package com.evvitia.createPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.BaseResponseWithTextMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateNewPasswordViewModel : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * With no replay, an error emitted while nothing is collecting is dropped, so collectors must
     * be active before a request is sent.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    private val _success = MutableSharedFlow<Unit>()
    val success: SharedFlow<Unit> = _success

    /**
     * Launching keeps the call non-suspending, and because a StateFlow conflates equal values,
     * setting the same state twice notifies observers once.
     */
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
        _loading.emit(isLoading)
    }

    fun sendNewPassword(
        newPassword: String,
        confirmPassword: String,
        email: String,
        token: String
    ) {
        ApiClient.build()
            .createPassword(
                email,
                newPassword,
                confirmPassword,
                token,
                object : Callback<BaseResponseWithTextMessage<*>> {

                    override fun onResponse(
                        call: Call<BaseResponseWithTextMessage<*>>,
                        response: Response<BaseResponseWithTextMessage<*>>
                    ) {
                        val body = response.body()

                        // An HTTP error status, an empty body or a body reporting failure all take
                        // this branch.
                        if (!response.isSuccessful || body == null || !body.isSuccess()) {
                            viewModelScope.launch {
                                // Falls back to the HTTP status message when there is no body or
                                // its errorMessage is null, so a 500 with no parsable body emits
                                // response.message().
                                _error.emit(
                                    body?.errorMessage ?: response.message()
                                )
                            }
                            // Returning here keeps the success event from also being emitted after
                            // an error.
                            return
                        }

                        viewModelScope.launch { _success.emit(Unit) }
                    }

                    override fun onFailure(
                        call: Call<BaseResponseWithTextMessage<*>>,
                        t: Throwable
                    ) {
                        // Ignore closed connections
                        if (t.message == "closed") return

                        viewModelScope.launch {
                            // A throwable with a null message emits nothing, so observers get no
                            // event at all.
                            t.message?.let { _error.emit(it) }
                        }
                    }
                })
    }

    /**
     * Shares the error and success flows with sendNewPassword, so a collector cannot tell which
     * request produced an event.
     */
    fun changePassword(
        oldPass: String,
        newPassword: String,
        confirmPassword: String
    ) {
        ApiClient.build()
            .changePassword(
                oldPass,
                newPassword,
                confirmPassword,
                object : Callback<BaseResponse<*>> {

                    override fun onResponse(
                        call: Call<BaseResponse<*>>,
                        response: Response<BaseResponse<*>>
                    ) {
                        val body = response.body()

                        if (!response.isSuccessful || body == null || !body.isSuccess()) {
                            viewModelScope.launch {
                                _error.emit(
                                    body?.errorMessage ?: response.message()
                                )
                            }
                            return
                        }

                        viewModelScope.launch { _success.emit(Unit) }
                    }

                    override fun onFailure(call: Call<BaseResponse<*>>, t: Throwable) {
                        // Same filter as the reset request, so these failures reach no observer.
                        if (t.message == "closed") return

                        viewModelScope.launch {
                            t.message?.let { _error.emit(it) }
                        }
                    }
                })
    }
}
