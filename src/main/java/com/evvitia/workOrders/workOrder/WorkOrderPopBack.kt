/*
 * Pops the parent fragment manager's back stack once when isDone is true, and does nothing
 * otherwise.
 */
package com.evvitia.workOrders.workOrder

internal fun WorkOrderDetailsFragment.popBackIfDone(isDone: Boolean) {
    if (isDone) {
        parentFragmentManager.popBackStack()
    }
}
