/*
 * Handles the result of a Retrofit car-edit request by forwarding the outcome into the view
 * model's flows. A confirmed success emits the returned car. A body that reports failure emits its
 * error message. A transport failure emits the exception message. Every completion path re-enables
 * the edit button.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.CarResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditCarCallback(private val model: EditAssetDetailsViewModel) : Callback<CarResponse> {

    override fun onResponse(call: Call<CarResponse>, response: Response<CarResponse>) {
        val body = response.body()

        // The car is emitted only when the HTTP status, a non-null car and the body's own success
        // flag all agree; a non-2xx response or null body only re-enables the button.
        if (response.isSuccessful && body?.car != null && body.isSuccess) {
            model.shouldShowStatusDialog = false
            model.viewModelScope.launch {
                model._updateCallback.emit(body.car!!)
            }
        } else if (response.isSuccessful && body != null && !body.isSuccess) {
            model.viewModelScope.launch {
                model._error.emit(model.editMessageByRequireField(body.errorMessage))
            }
        }
        model.viewModelScope.launch {
            model._editButtonState.emit(true)
        }
    }

    override fun onFailure(call: Call<CarResponse>, t: Throwable) {
        model.updateLoading(false)
        // A failure whose message is exactly "closed" is not reported; a null message is emitted
        // as an empty string.
        if (t.message != "closed") {
            model.viewModelScope.launch {
                model._error.emit(t.message ?: "")
            }
        }
        model.viewModelScope.launch {
            model._editButtonState.emit(true)
        }
    }
}
