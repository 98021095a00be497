/*
 * Ends loading and reports the unsuccessful response as a server error.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.CarResponse
import retrofit2.Response

suspend fun WorkflowsListViewModel.getAssetOnResponseServerError(response: Response<CarResponse>) {
    updateLoading(false)
    // Falls back to the HTTP status text if the body or its message is null.
    val errorMessage = response.body()?.errorMessage
        ?: response.message()

    _error.emit(
        WorkflowsListServerError(errorMessage)
    )
}
