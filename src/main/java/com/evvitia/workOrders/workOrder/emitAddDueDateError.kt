/*
 * Reports an unsuccessful add-due-date response on _errorMessage.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

/**
 * Uses the body's errorMessage, or the HTTP status message when the body or that field is null.
 */
suspend fun WorkOrderDetailsViewModel.emitAddDueDateError(response: Response<BaseResponse<WorkOrderResponse>>) =
    _errorMessage.emit(response.body()?.errorMessage ?: response.message())
