/*
 * Emits a throwable's message, which may be null, as an error.
 */
package com.evvitia.workOrders.workOrder.edit

class AddMaintenanceOnFailure(val model: EditWorkOrderViewModel,val t:Throwable) {

    suspend fun run(){
        model._error.emit(t.message)
    }

}
