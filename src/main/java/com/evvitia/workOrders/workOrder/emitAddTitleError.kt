/*
 * Reports an unsuccessful add-title response on _errorMessage.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

/**
 * Takes the body's errorMessage, falling back to the HTTP status message if the body or that field
 * is null.
 */
suspend fun WorkOrderDetailsViewModel.emitAddTitleError(response: Response<BaseResponse<WorkOrderResponse>>) =
    _errorMessage.emit(response.body()?.errorMessage ?: response.message())
