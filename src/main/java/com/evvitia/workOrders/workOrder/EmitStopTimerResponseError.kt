/*
 * Sends a stop-timer response's errorMessage to the view model's error flow.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.TimerResponse
import retrofit2.Response

/**
 * Emits null when the response has no body.
 */
suspend fun WorkOrderDetailsViewModel.emitStopTimerResponseError(response: Response<BaseResponse<TimerResponse>>) =
    _errorMessage.emit(response.body()?.errorMessage)
