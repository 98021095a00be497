/*
 * Emits the Save navigation event on _navigation, carrying no work order data.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.workOrders.workOrder.WorkOrderNavigation

internal suspend fun EditWorkOrderViewModel.publishSaveCompleted() {
    _navigation.emit(WorkOrderNavigation.Save)
}
