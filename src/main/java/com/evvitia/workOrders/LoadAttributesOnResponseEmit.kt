/*
 * Emits the loaded item attributes into the view model flow that the work item screen turns into
 * fields.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.WorkOrderAttributes

class LoadAttributesOnResponseEmit(
    private val viewModel: AddWorkOrderItemViewModel,
    private val attributes: WorkOrderAttributes
) {
    suspend fun emit() {
        viewModel._workOrderItemAttributes.emit(attributes.itemAttributes)
    }
}
