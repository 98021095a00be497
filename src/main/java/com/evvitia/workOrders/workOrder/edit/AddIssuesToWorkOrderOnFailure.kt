/*
 * Sends the message of a failed add-issues request to the view model's error flow; emitting
 * suspends, so callers run it in a coroutine.
 */
package com.evvitia.workOrders.workOrder.edit

class AddIssuesToWorkOrderOnFailure constructor(
    private val viewModel: EditWorkOrderViewModel,
    private val t: Throwable
) {
    suspend operator fun invoke(){
        viewModel._error.emit(t.message)
    }

}
