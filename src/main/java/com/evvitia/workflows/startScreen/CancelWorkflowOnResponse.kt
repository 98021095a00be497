package com.evvitia.workflows.startScreen

import com.evvitia.api.models.BaseResponse

import retrofit2.Response

/**
 * Check success and error on cancel workflow response.
 */
internal suspend fun StartWorkflowViewModel.cancelWorkflowOnResponse(response: Response<BaseResponse<Boolean>>) {
    response.body().let { body ->
        if (response.isSuccessful && body != null && body.isSuccess) {
            _uiState.emit(UiState.WorkflowCanceled)
        } else {
            // Code 652 is treated as a canceled workflow as well
            if (response.code() == 652) {
                _uiState.emit(UiState.WorkflowCanceled)
                // Return here so no error state follows the canceled state.
                return
            }
            // Uses the body's error message, or the HTTP status message when the body is null.
            _uiState.emit(
                UiState.Error.SimpleError(
                    body?.errorMessage ?: response.message(),
                    code = body?.errorCode,
                )
            )
        }
    }
}
