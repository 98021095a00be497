/*
 * Signals a completed delete by emitting true on the deleted-state stream.
 */
package com.evvitia.workOrders.workOrder

internal suspend fun WorkOrderDetailsViewModel.emitDeleteSuccess() {
    _isDeleted.emit(true)
}
