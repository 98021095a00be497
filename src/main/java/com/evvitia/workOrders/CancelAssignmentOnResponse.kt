/*
 * Emits true on _needRefresh once a cancel-assignment call succeeds, so the work orders get
 * refreshed.
 */
package com.evvitia.workOrders

internal suspend fun WorkOrdersViewModel.cancelAssignmentOnResponse() {
    _needRefresh.emit(true)
}
