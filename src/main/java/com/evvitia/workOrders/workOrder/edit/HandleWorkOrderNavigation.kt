/*
 * Routes each WorkOrderNavigation event from the edit screen to its action. The problem detail,
 * assignee, estimate and resolve screens are added on the activity's fragment manager through
 * Utils.addFragment. Back and NoFound go back, Refresh asks the view model to reload workOrderId
 * and Save runs saveNavigation. Comments and EditWorkOrder do nothing. Any new navigation case
 * needs its branch here.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.binding_version.Utils
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.workOrders.AssignedByFragment
import com.evvitia.workOrders.cost.TotalCostDetailsFragment
import com.evvitia.workOrders.problemDetails.ProblemDetailsFragment
import com.evvitia.workOrders.resolve.ResolveWorkOrderFragment
import com.evvitia.workOrders.resolve.ResolvedByFragment
import com.evvitia.workOrders.workOrder.WorkOrderNavigation

internal suspend fun EditWorkOrderFragment.handleWorkOrderNavigation(
    navigation: WorkOrderNavigation,
) {
    when (navigation) {
        is WorkOrderNavigation.ProblemDetails -> {
            // assigneeId is null when there is no work order or it has no assignee. It is passed
            // on as a Long.
            val assigneeId = workOrder?.let {
                if (it.assignee != null) it.assignee!!.id else null
            }
            // The edit-cost flag falls back to true when workOrder is null. Completed is matched
            // by status id, while assigned and opened are matched by equality. This is the only
            // addFragment call here that passes true as its last argument.
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                ProblemDetailsFragment.newInstance(
                    navigation.id,
                    navigation.problem,
                    // Pending approvals need manager rights; otherwise the work order decides
                    workOrder?.let { order ->
                        if (order.isPendingApproval) {
                            // Holding wo-manager allows editing on a pending approval, whatever
                            // isCanEditCost says.
                            UserPermissions.existPermission(requireContext(), "wo-manager")
                        } else {
                            order.isCanEditCost
                        }
                    } ?: true,
                    navigation.workOrderStatus?.id == WorkOrderStatus.COMPLETED.id,
                    navigation.workOrderStatus == WorkOrderStatus.ASSIGNED,
                    navigation.workOrderStatus == WorkOrderStatus.OPENED,
                    assigneeId?.toLong(),
                ),
                true,
            )
        }

        is WorkOrderNavigation.AssigneeDetails -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                AssignedByFragment.newInstance(
                    navigation.title,
                    navigation.assignee,
                    navigation.assignedDate,
                ),
                false,
            )
        }

        is WorkOrderNavigation.SubmitEstimate -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                TotalCostDetailsFragment.newInstance(navigation.workOrder),
                false,
            )
        }

        is WorkOrderNavigation.Resolve -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                ResolveWorkOrderFragment.newInstance(navigation.workOrder),
                false,
            )
        }

        is WorkOrderNavigation.ResolveInformation -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                ResolvedByFragment.newInstance(navigation.workOrder, false),
                false,
            )
        }

        // Back and NoFound both leave the screen the same way.
        WorkOrderNavigation.Back, WorkOrderNavigation.NoFound -> {
            backNavigation()
        }

        // Refresh only asks the view model to fetch workOrderId again, and nothing is redrawn in
        // this branch.
        WorkOrderNavigation.Refresh -> {
            viewModel.getWorkOrder(workOrderId)
        }

        // These cases are accepted but ignored on this screen.
        WorkOrderNavigation.Comments, is WorkOrderNavigation.EditWorkOrder -> Unit

        // Save hands over to saveNavigation with no arguments.
        WorkOrderNavigation.Save -> {
            saveNavigation()
        }
    }
}
