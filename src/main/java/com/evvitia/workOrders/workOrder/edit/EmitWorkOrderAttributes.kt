/*
 * Forwards only the data part of loaded work-order attributes to the attribute stream.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.WorkOrderAttributes

@Suppress("NOTHING_TO_INLINE")
inline suspend fun EditWorkOrderViewModel.emitWorkOrderAttributes(attributes: WorkOrderAttributes) {
    _workOrderAttributes.emit(attributes.data)
}
