/*
 * Emits a work-order list error on _error, built from an exception, an error response, or neither.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

internal suspend fun WorkOrdersViewModel.emitWorkOrdersError(
    throwable: Throwable?,
    error: BaseResponse<List<WorkOrderResponse>>?
) {
    // The throwable's localizedMessage wins over the response's errorMessage; if both are null, an
    // empty string is emitted.
    val message = throwable?.localizedMessage ?: error?.errorMessage ?: ""
    _error.emit(message)
}
