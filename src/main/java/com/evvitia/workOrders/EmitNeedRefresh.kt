/*
 * Emits true on _needRefresh; this function never sends false.
 */
package com.evvitia.workOrders

internal suspend fun WorkOrdersViewModel.emitNeedRefresh() {
    _needRefresh.emit(true)
}
