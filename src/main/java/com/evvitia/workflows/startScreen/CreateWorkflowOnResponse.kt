package com.evvitia.workflows.startScreen

import com.evvitia.models.ServiceResponse

import retrofit2.Response

/**
 * Check success and skip or go to workflow on create workflow response.
 */
internal suspend fun StartWorkflowViewModel.createWorkflowOnResponse(response: Response<ServiceResponse>) {
    response.body().let { body ->
        if (response.isSuccessful && body != null && body.isSuccess) {
            // Options are filled before either branch, so both Skipped and Success follow it.
            fillWorkflowOptions(body)
            // Skip when there is nothing to enter: no meter entry, AATG, LPA or questions
            if ((body.type == "roo" || body.type == "less" || !body.isMeterEntryVisible) &&
                !body.shouldShowAatg() && !body.shouldShowLpa() &&
                body.questions?.isEmpty() == true
            ) {
                // A null questions list is not treated as empty, so it never skips.
                _uiState.emit(UiState.Skipped)
            } else {
                _uiState.emit(UiState.Success(responseToUiState(body)))
            }
        } else {
            // Uses the body's error message, else the HTTP status message.
            _uiState.emit(
                UiState.Error.SimpleError(
                    message = body?.errorMessage ?: response.message(),
                    code = body?.errorCode,
                )
            )
        }
    }
}
