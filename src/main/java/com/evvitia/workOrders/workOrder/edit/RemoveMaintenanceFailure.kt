/*
 * Reports a failed remove-maintenance request by emitting its message, empty when absent, to
 * _error.
 */
package com.evvitia.workOrders.workOrder.edit

internal suspend fun EditWorkOrderViewModel.removeMaintenanceFailure(t: Throwable) {
    _error.emit(t.message.orEmpty())
}
