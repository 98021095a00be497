/*
 * Emits a server error for a response carrying request data, then clears the workflows loading
 * flag.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.RequestData
import retrofit2.Response

suspend fun emitPausedWorkflowsError(
    viewModel: WorkflowsListViewModel,
    response: Response<BaseResponse<List<RequestData>>>
) {
    // Falls back to the HTTP status message when the body or its errorMessage is null.
    viewModel._error.emit(
        WorkflowsListServerError(
            response.body()
                ?.errorMessage ?: response.message()
        )
    )
    viewModel.updateWorkflowsLoading(false)
}
