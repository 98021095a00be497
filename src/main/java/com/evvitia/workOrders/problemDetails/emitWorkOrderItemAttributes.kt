/*
 * Publishes only the item-level part of loaded work order attributes to their stream.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.WorkOrderAttributes

suspend fun ProblemDetailsViewModel.emitWorkOrderItemAttributes(attributes: WorkOrderAttributes) {
    _workOrderItemAttributes.emit(attributes.itemAttributes)
}
