/*
 * Defines a closed set of navigation targets for a work order. Cases without arguments are
 * singleton objects, and cases that need data are data classes that carry it, so a `when` over the
 * type can be exhaustive.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderUser

sealed class WorkOrderNavigation {

    object Back : WorkOrderNavigation()

    object Comments : WorkOrderNavigation()

    object Save : WorkOrderNavigation()

    object Refresh : WorkOrderNavigation()

    object NoFound : WorkOrderNavigation()

    data class AssigneeDetails(
        val title: String,
        val assignee: WorkOrderUser,
        val assignedDate: String
    ) : WorkOrderNavigation()

    /**
     * workOrderStatus is nullable, so whatever handles this case must cope with a problem that has
     * no known status.
     */
    data class ProblemDetails(
        val uuid: String,
        val id:Int,
        val problem: WorkOrderProblem,
        val workOrderStatus: WorkOrderStatus?
    ) : WorkOrderNavigation()

    data class EditWorkOrder(
        val workOrderID: String
    ) : WorkOrderNavigation()

    /**
     * SubmitEstimate, ResolveInformation and Resolve each carry the full response, whereas
     * EditWorkOrder passes only the ID string.
     */
    data class SubmitEstimate(
        val workOrder: WorkOrderResponse
    ) : WorkOrderNavigation()

    data class ResolveInformation(
        val workOrder: WorkOrderResponse
    ) : WorkOrderNavigation()

    data class Resolve(
        val workOrder: WorkOrderResponse
    ) : WorkOrderNavigation()
}
