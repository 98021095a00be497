package com.evvitia.activities

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.GetServicesResponse
import com.evvitia.models.Service
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the services list response: looks up the service with [serviceId] and emits a
 * navigation to start its workflow for [assetId]; on failure emits the error and shows the nav bar.
 */
class ServicesListCallback internal constructor(private val serviceId: String, private val model: MainActivityViewModel, private val assetId: Long):
    Callback<GetServicesResponse> {
    override fun onResponse(call: Call<GetServicesResponse>, response: Response<GetServicesResponse>) {
        val body = response.body()

        // Unsuccessful, bodiless or failed responses emit the error and show the nav bar.
        if (!response.isSuccessful || body == null || !body.isSuccess) {
            model.viewModelScope.launch {
                model._error.emit(body?.errorMessage ?: response.message())
                model._isNavBarVisible.emit(true)
            }
            return
        }

        // Find this service and run it
        val service = (body.data as List<Service>)
            .find { it.id == serviceId.toLong() }

        // No match emits nothing; a non-numeric serviceId makes toLong throw.
        if (service == null) return

        // onResponse cannot suspend, so the emit runs in the view model's scope.
        model.viewModelScope.launch {
            model._workflowNavigation.emit(
                MainActivityViewModel.WorkflowNavigation.StartWorkflowWithService(
                    serviceId = service.id,
                    assetId = assetId
                )
            )
        }
    }

    override fun onFailure(call: Call<GetServicesResponse>, t: Throwable) {
        // A failure whose message is exactly "closed" emits nothing.
        if (t.message == "closed") return
        model.viewModelScope.launch {
            model._error.emit(t.message ?: "")
            model._isNavBarVisible.emit(true)
        }
    }
}
