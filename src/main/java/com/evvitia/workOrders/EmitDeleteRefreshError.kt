/*
 * Emits a delete-refresh error on _error: the body's errorMessage, else Retrofit's HTTP status
 * message.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse

import retrofit2.Response

internal suspend fun WorkOrdersViewModel.emitDeleteRefreshError(response: Response<BaseResponse<Boolean>>) {
    _error.emit(response.body()?.errorMessage ?: response.message())
}
