package com.evvitia.workflows.startScreen

import com.evvitia.api.models.OfflineService
import com.evvitia.models.Car

/**
 * Go to the workflow if the offline service is known, otherwise emit an error, on create workflow with asset.
 */
internal suspend fun StartWorkflowViewModel.createWorkflowOnAsset(
    service: OfflineService?,
    car: Car?
) {
    if (service != null) {
        // Options are filled from the service and car before success is emitted.
        fillWorkflowOptions(service, car)
        _uiState.emit(UiState.Success(responseToUiState(service, car)))
    } else {
        // A null service means no workflow was found, reported as code 602.
        _uiState.emit(
            UiState.Error.SimpleError(
                message = "Can`t find workflow to start",
                code = 602,
            )
        )
    }
}
