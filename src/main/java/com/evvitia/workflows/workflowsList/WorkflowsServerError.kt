/*
 * Emits a server error for a response holding a list of Service, using the body's errorMessage, or
 * the HTTP status message when either is null.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.Service
import retrofit2.Response

suspend fun emitWorkflowsServerError(
    viewModel: WorkflowsListViewModel,
    response: Response<BaseResponse<List<Service>>>
) {
    viewModel._error.emit(
        WorkflowsListServerError(
            response.body()
                ?.errorMessage
                ?: response.message()
        )
    )
}
