/*
 * Turns each WorkOrderNavigation event from the details screen into a screen change. Most
 * destinations are added through Utils.addFragment on the activity's fragment manager. The edit
 * screen instead replaces content_view and is pushed onto the back stack. ProblemDetails reads the
 * current work order, the current user id and the "wo-manager" permission. These decide whether
 * the screen opens at all and whether it allows editing. Back and NoFound both run backNavigation,
 * and Save and Refresh do nothing here.
 */
package com.evvitia.workOrders.workOrder

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.workOrders.AssignedByFragment
import com.evvitia.workOrders.cost.TotalCostDetailsFragment
import com.evvitia.workOrders.problemDetails.ProblemDetailsFragment
import com.evvitia.workOrders.resolve.ResolveWorkOrderFragment
import com.evvitia.workOrders.resolve.ResolvedByFragment
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderFragment

internal fun WorkOrderDetailsFragment.handleNavigation(navigation: WorkOrderNavigation) {
    when (navigation) {
        is WorkOrderNavigation.ProblemDetails -> {
            // The block runs only when a work order is loaded, so with none the check is skipped
            // and the screen opens.
            workOrder?.let {
                // The resolver of a completed work order may only open it with manager rights
                if (workOrder?.isCompletedStatus == true &&
                    workOrder?.resolvedBy?.assignee?.id?.toString() == Utils.getUserId(requireContext()) &&
                    !UserPermissions.existPermission(requireContext(), "wo-manager")
                ) {
                    // This is a non-local return from the inline let that leaves handleNavigation
                    // without opening anything. Example: a completed order resolved by user 42,
                    // opened by user "42" without "wo-manager", is blocked. User ids are compared
                    // as strings.
                    return
                }
            }
            // Arguments in order: id, problem, edit flag, completed flag, assigned flag, false,
            // assignee id. This is the only destination added with true as the last argument.
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                ProblemDetailsFragment.newInstance(
                    navigation.id,
                    navigation.problem,
                    if (workOrder?.isPendingApproval == true) {
                        // While approval is pending, editing is allowed only for a "wo-manager"
                        // who is not the assignee. A manager assigned to the order gets false.
                        UserPermissions.existPermission(
                            requireContext(),
                            "wo-manager"
                        ) && workOrder?.assignee?.id?.toString() != Utils.getUserId(requireContext())
                    } else {
                        // Otherwise the order's own flag decides, and this falls back to true when
                        // the flag or the work order is null.
                        workOrder?.isCanEditCost ?: true
                    },
                    workOrder?.status == WorkOrderStatus.COMPLETED.id,
                    navigation.workOrderStatus == WorkOrderStatus.ASSIGNED,
                    false,
                    workOrder?.assignee?.id?.toLong()
                ), true
            )
        }

        is WorkOrderNavigation.AssigneeDetails -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                AssignedByFragment.newInstance(
                    navigation.title,
                    navigation.assignee,
                    navigation.assignedDate
                ),
                false
            )
        }

        is WorkOrderNavigation.SubmitEstimate -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                TotalCostDetailsFragment.newInstance(navigation.workOrder),
                false
            )
        }

        is WorkOrderNavigation.Resolve -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                ResolveWorkOrderFragment.newInstance(navigation.workOrder),
                false
            )
        }

        // Comments is matched by identity rather than with "is", as is every branch here without
        // "is".
        WorkOrderNavigation.Comments -> {
            openCommentsView()
        }

        is WorkOrderNavigation.ResolveInformation -> {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                ResolvedByFragment.newInstance(navigation.workOrder, false),
                false
            )
        }

        // A not-found order is handled exactly like a back press.
        WorkOrderNavigation.Back, WorkOrderNavigation.NoFound -> {
            backNavigation()
        }
        WorkOrderNavigation.Save, WorkOrderNavigation.Refresh -> Unit
        is WorkOrderNavigation.EditWorkOrder -> {
            val fragmentManager: FragmentManager =
                requireActivity().supportFragmentManager
            val fragmentTransaction: FragmentTransaction =
                fragmentManager.beginTransaction()
            // replace removes the current fragment from content_view instead of layering over it.
            fragmentTransaction.replace(
                R.id.content_view,
                EditWorkOrderFragment.newInstance(
                    uuid = navigation.workOrderID
                )
            )
            // Without this back stack entry, pressing back could not return to the details screen
            // after the replace.
            fragmentTransaction.addToBackStack("EditWorkOrderFragment")
            fragmentTransaction.commit()
        }
    }
}
