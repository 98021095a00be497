/*
 * Ends loading and emits a server error, flagged true, for an unsuccessful response.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.Car
import retrofit2.Response

suspend fun WorkflowsListViewModel.getAssignedAssetOnResponseError(response: Response<BaseResponse<Car>>) {
    updateLoading(false)
    // Uses the HTTP status text when the body or its message is null.
    val errorMessage = response.body()?.errorMessage
        ?: response.message()

    _error.emit(
        WorkflowsListServerError(errorMessage, true)
    )
}
