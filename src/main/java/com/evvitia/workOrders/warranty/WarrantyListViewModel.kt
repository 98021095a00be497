/*
 * Loads one work order item's warranties through ApiClient and publishes the outcome as three
 * state flows: a loading flag, an error message and the warranty list. getWarranties sets loading
 * true, and the Retrofit callback clears it on both success and failure before emitting either the
 * list or an error.
 */
package com.evvitia.workOrders.warranty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WarrantyResponse
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class WarrantyListViewModel @Inject constructor(val apiClient: ApiClient) : ViewModel() {


    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage

    private val _warranties = MutableStateFlow<List<WarrantyResponse>>(emptyList())
    val warranties = _warranties


    /**
     * Returns the launched Job, which callers here ignore.
     */
    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    fun getWarranties(workOrderId: Int, workOrderItemId: Int) = viewModelScope.launch {
        updateLoading(true)
        apiClient.getWOItemWarranties(workOrderId, workOrderItemId, object :
            Callback<BaseResponse<List<WarrantyResponse>>> {

            override fun onResponse(
                call: Call<BaseResponse<List<WarrantyResponse>>>,
                response: Response<BaseResponse<List<WarrantyResponse>>>,
            ) {
                updateLoading(false)
                val body = response.body()
                // An HTTP error, a missing body or a body flagged unsuccessful all count as
                // failure; the body's errorMessage is used unless it or the body is null, then the
                // HTTP status message.
                if (!response.isSuccessful || body == null || !body.isSuccess) {
                    viewModelScope.launch {
                        _errorMessage.emit(body?.errorMessage ?: response.message())
                    }
                    return
                }
                viewModelScope.launch {
                    // The new list replaces the previous one rather than being merged.
                    _warranties.emit(body.data)
                }
            }

            override fun onFailure(
                call: Call<BaseResponse<List<WarrantyResponse>>>,
                t: Throwable
            ) {
                updateLoading(false)
                // A failure whose message is exactly "closed" only clears loading; any other
                // message, even null, is emitted.
                if (t.message != "closed") viewModelScope.launch {
                    _errorMessage.emit(t.message)
                }
            }
        })
    }

}
