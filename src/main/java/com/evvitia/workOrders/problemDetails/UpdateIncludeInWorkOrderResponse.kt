package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import kotlinx.coroutines.withTimeout

/**
 * On timeout, TimeoutCancellationException reaches the caller with edit mode already switched off.
 */
suspend fun ProblemDetailsViewModel.updateIncludeInWorkOrderResponse(body: BaseResponse<WorkOrderResponse>) {
    // Leave edit mode before publishing the updated work order
    _isEditMode.emit(false)
    // The emit must finish within 200 ms or it is cancelled
    withTimeout(200) {
        _workOrder.emit(body.data)
    }
}
