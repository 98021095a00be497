/*
 * Maps a service response to a single UI state: a successful body first fills the workflow
 * options, then emits Skipped or Success; anything else emits SimpleError.
 */
package com.evvitia.workflows.startScreen

import com.evvitia.models.ServiceResponse
import retrofit2.Response

suspend fun StartWorkflowViewModel.emitResponseState(response: Response<ServiceResponse>) {
    val responseBody = response.body()
    when {
        // Needs HTTP success, a non-null body and the body's own isSuccess flag; missing any one
        // falls to the error branch.
        response.isSuccessful && responseBody != null && responseBody.isSuccess -> {
            response.body()?.let {
                fillWorkflowOptions(it)
                // Nothing to enter on the start screen, so it is skipped
                if ((it.type == "roo" || it.type == "less" || !it.isMeterEntryVisible) &&
                    !(it.shouldShowAatg() || it.shouldShowLpa()) && it.questions?.isEmpty() == true
                ) {
                    _uiState.emit(UiState.Skipped)
                } else {
                    _uiState.emit(UiState.Success(responseToUiState(it)))
                }
            }
        }
        else -> _uiState.emit(
            UiState.Error.SimpleError(
                response.body()?.errorMessage ?: response.message(),
                response.body()?.errorCode,
            ),
        )
    }
}
