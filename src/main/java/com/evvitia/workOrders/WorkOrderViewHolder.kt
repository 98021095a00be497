/*
 * Binds one work order to a list row and builds that row's overflow menu. bindData sets
 * visibility, labels, colors and text from the order's status, due date, priority and assignee. It
 * then fills problemList with rows built by the three create…View helpers. No action runs here:
 * each tap goes to a constructor callback, either straight from a row view or from the PopupMenu
 * that showContextMenu builds when actionMenu is tapped. RecyclerView reuses holders, so bindData
 * resets state an earlier order could leave behind, such as text colors and child rows.
 */
package com.evvitia.workOrders

import android.content.Context
import android.graphics.PorterDuff
import android.icu.util.TimeZone
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.daysCountWithCurrentDay
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.isDateBefore
import com.evvitia.binding_version.toServerBoolean
import com.evvitia.databinding.ItemWorkOrderBinding
import com.evvitia.databinding.ItemWorkOrderProblemBaseBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.dateStringToMillis
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderWorkItems
import java.util.Locale

/**
 * Holds the row binding and the host's callbacks. onItemClick's Boolean is false for plain viewing
 * and true for the edit and assign menu entries.
 */
class WorkOrderViewHolder(private val binding: ItemWorkOrderBinding,
                          private val onItemClick: (WorkOrderResponse, shouldEdit: Boolean) -> Unit,
                          private val onResolveClick: (WorkOrderResponse) -> Unit,
                          private val onInvoiceClick: (String) -> Unit,
                          private val onCommentClick: (WorkOrderResponse) -> Unit,
                          private val onShowResolveDialog: (WorkOrderResponse) -> Unit,
                          private val assignToMe: (WorkOrderResponse) -> Unit,
                          private val onPdfClick: (Int) -> Unit,
                          private val onDeleteClick: (Int, isAssigned: Boolean) -> Unit,
                          private val onCancelAssignmentClicked: (uuid: String) -> Unit,
                          private val onExtendDueDateClicked: (Int, String?) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Call this on every bind, because every listener is set again here to capture the current
     * workOrder. For COMPLETED orders the due-date area shows the resolution date and the cost
     * shows the resolved amount.
     */
    fun bindData(workOrder: WorkOrderResponse) {
        with(binding) {
            val context = itemView.context

            // Big doted
            completedImage.isVisible = workOrder.status == WorkOrderStatus.COMPLETED.id

            // completedImage and statusWO never show together: a completed order shows the image,
            // and any other status shows the status text.
            statusWO.isVisible = workOrder.status != WorkOrderStatus.COMPLETED.id
            // Due Date for work order
            dueDateLabel.isVisible =
                workOrder.overdueTo.isNullOrEmpty().not() || workOrder.status == WorkOrderStatus.COMPLETED.id
            // The label and date show when a due date exists or the order is completed. daysLeft
            // needs a due date on an order that is not completed. A completed order with an empty
            // resolvedAt therefore shows the label over an empty date.
            dueDate.isVisible =
                workOrder.overdueTo.isNullOrEmpty().not() || workOrder.status == WorkOrderStatus.COMPLETED.id
            daysLeft.isVisible =
                workOrder.overdueTo.isNullOrEmpty().not() && workOrder.status != WorkOrderStatus.COMPLETED.id

            // A null priority hides the chip; that is also the case the else branch of the
            // priority when below handles.
            priority.isVisible = workOrder.priority != null
            workOrderName.isVisible = workOrder.title.isNullOrEmpty().not()
            // Opened WO // Resolved WO --> Assign To
            assigneeGroup.isVisible = workOrder.status != WorkOrderStatus.OPENED.id
            // The button shows only when invoice is non-null, so the listener set below covers
            // every case in which it can be tapped.
            documentsBtn.isVisible =
                workOrder.status == WorkOrderStatus.COMPLETED.id && workOrder.invoice != null
            // Only visibility depends on the permission; the click listener below is attached
            // either way.
            comment.isVisible =
                UserPermissions.existPermission(context, "comment-view-work-order")
            comment.setOnClickListener {
                onCommentClick(workOrder)
            }
            workOrder.invoice?.let { invoice ->
                documentsBtn.setOnClickListener {
                    onInvoiceClick(invoice)
                }
            }
            approved.isVisible = workOrder.isApproved
            pendingApproval.isVisible = workOrder.isPendingApproval
            // The completed label has no extra text. Otherwise the result is a leading space, the
            // assigned_to string, a space, then "vendor" when the assignee type is vendor, or
            // nothing.
            assigneeTitle.text =
                if (workOrder.status == WorkOrderStatus.COMPLETED.id) itemView.context.getString(R.string.resolved_by_label_without_colon)
                else {
                    " ${itemView.context.getString(R.string.assigned_to)} ${if (workOrder.assignee?.type == "vendor") "vendor" else ""}"
                }
            // Completed orders name the resolver; all other statuses name the assignee, which may
            // be null and leave the text empty.
            assigneeName.text =
                if (workOrder.status == WorkOrderStatus.COMPLETED.id) workOrder.resolvedBy?.name else workOrder.assignee?.name
            // The icon follows the assignee type even on completed orders. The vendor icon drops
            // the tint mode and keeps its own colors, while the profile icon is tinted with
            // SRC_IN.
            if (workOrder.assignee?.type == "vendor") {
                assigneeImage.setImageResource(R.drawable.ic_vendor)
                assigneeImage.imageTintMode = null
            } else {
                assigneeImage.setImageResource(R.drawable.ic_nav_profile)
                assigneeImage.imageTintMode = PorterDuff.Mode.SRC_IN
            }

            // The label wording matches the value chosen for dueDate below: completion date for
            // completed orders, due date otherwise.
            dueDateLabel.text =
                if (workOrder.status == WorkOrderStatus.COMPLETED.id) context.getString(R.string.completed_on_label) else context.getString(
                    R.string.due_date_label_without_colon
                )
            idWO.text = context.getString(R.string.work_order_id, workOrder.id.toString())
            // An unknown status id falls back to OPENED's string key, so the text is never left
            // unset.
            statusWO.text =
                context.getString((WorkOrderStatus.getStatusById(workOrder.status)
                    ?: WorkOrderStatus.OPENED).key)

            // timezone is asserted non-null only on the completed-with-resolvedAt path, so that
            // path requires Utils.getTimezone to return a value.
            val serverDateFormat = Utils.getServerDateFormat(context)
            val timezone = Utils.getTimezone(context)

            // Cases are tried in order. A completed order needs resolvedAt, and any other order
            // needs overdueTo; anything else shows an empty string.
            dueDate.text = when {
                workOrder.status == WorkOrderStatus.COMPLETED.id &&
                        workOrder.resolvedAt.isNullOrEmpty().not() -> {
                    // resolvedAt is a datetime in the server format and timezone, converted to the
                    // device's default timezone for display.
                    convertServerDateToUserFormat(
                        workOrder.resolvedAt!!,
                        serverDateFormat.datetime,
                        timezone!!,
                        TimeZone.getDefault().id
                    )
                }

                workOrder.status != WorkOrderStatus.COMPLETED.id &&
                        workOrder.overdueTo.isNullOrEmpty().not() -> {
                    // Open orders show the date-only due date (yyyy-MM-dd) in the user's date
                    // format.
                    millisToDateString(dateStringToMillis(workOrder.overdueTo!!), serverDateFormat.date)
                }

                else -> {
                    ""
                }
            }

            // Locale.ROOT makes the lowercasing independent of the device language.
            pendingApproval.text =
                context.getString(R.string.pending_approval).lowercase(Locale.ROOT)
            approved.text = context.getString(R.string.approved).lowercase(Locale.ROOT)
            // Resets the color first, because a recycled holder may still carry red from an
            // overdue order bound earlier.
            dueDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_black))

            // Only orders that are not completed and have a non-blank due date get the day count
            // and colors below.
            if (workOrder.status != WorkOrderStatus.COMPLETED.id &&
                !workOrder.overdueTo.isNullOrBlank() && workOrder.overdueTo.isNotBlank() &&
                workOrder.overdueTo.isNotEmpty()
            ) {
                // The true branch shows black text and the days_left string. The false branch
                // shows red text and the days_overdue string.
                if (isDateBefore(workOrder.overdueTo)) {
                    daysLeft.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.text_black
                        )
                    )
                    dueDate.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.text_black
                        )
                    )
                    // The count is negated and one is added. If daysCountWithCurrentDay returns
                    // -4, the string receives 5.
                    daysLeft.text = itemView.context.getString(
                        R.string.days_left,
                        -daysCountWithCurrentDay(workOrder.overdueTo) + 1
                    )
                } else {
                    daysLeft.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.red
                        )
                    )
                    dueDate.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.red
                        )
                    )
                    // Here the count goes in unchanged, with no sign flip or offset.
                    daysLeft.text = itemView.context.getString(
                        R.string.days_overdue, daysCountWithCurrentDay(workOrder.overdueTo)
                    )
                }
            }

            // Clears rows from the previous bind; without this, a recycled holder would keep
            // adding rows to the old ones.
            problemList.removeAllViews()

            // index <= 2 keeps the first three entries of each list. That allows up to nine rows
            // in order: issues, then maintenances, then work items. A null list adds nothing.
            workOrder.issues?.forEachIndexed { index, issue ->
                if (index <= 2) {
                    problemList.addView(createIssueView(issue, context))
                }
            }

            workOrder.maintenances?.forEachIndexed { index, maintenance ->
                if (index <= 2) {
                    problemList.addView(createMaintenanceView(maintenance, context))
                }
            }

            workOrder.workItems?.forEachIndexed { index, lineItem ->
                if (index <= 2) {
                    problemList.addView(createLineItemView(lineItem, context))
                }
            }

            // Each known priority id sets its own label and tint.
            when (workOrder.priority) {
                WorkOrderTaskPriority.HIGH.id -> {
                    priority.setText(R.string.work_order_priority_high)
                    priority.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.severity_high)
                }

                WorkOrderTaskPriority.MEDIUM.id -> {
                    priority.text = context.getString(R.string.work_order_priority_medium)
                    priority.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.severity_medium)
                }

                WorkOrderTaskPriority.LOW.id -> {
                    priority.text = context.getString(R.string.work_order_priority_low)
                    priority.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.severity_low)
                }

                else -> {
                    // This also covers null, where the chip is already hidden above.
                    priority.backgroundTintList =
                        ContextCompat.getColorStateList(context, android.R.color.transparent)
                }
            }

            workOrderName.text = workOrder.title
            // Completed orders show the resolve amount, or only the currency symbol when resolve
            // or its amount is null. All other orders show totalCost.
            costWO.text =
                "${Utils.getCurrencySymbol(context)}${if (workOrder.isCompletedStatus) workOrder.resolve?.amount?.asPrice() ?: "" else workOrder.totalCost.asPrice()}"

            // A plain row tap opens the order in view mode, the same as the viewDetails menu
            // entry.
            itemView.setOnClickListener {
                onItemClick(workOrder, false)
            }

            // The user, team and role ids are read from Utils on each bind for the sharing check
            // on shared orders.
            val userId = Utils.getUserId(context).toLong()
            val teamIDs = Utils.getUserTeams(context, userId).keys.toList()
            val userRoleId = Utils.getUserRoles(context, userId).keys.toList()

            if (workOrder.isShared) workOrder.isSharedWithMe(userId, teamIDs, userRoleId)

            // The menu is built on each tap, so its entries reflect the permissions at the time of
            // the tap.
            actionMenu.setOnClickListener {
                showContextMenu(workOrder, actionMenu, context)
            }
        }
    }

    /**
     * Inflates a standalone issue row with no parent; bindData adds it to problemList.
     */
    private fun createIssueView(issue: WorkOrderIssue, context: Context): View {
        val binding = ItemWorkOrderProblemBaseBinding.inflate(LayoutInflater.from(context))
        val asset = issue.asset

        with(binding) {
            // Only the first estimate's off flag is read, so estimates needs at least one entry.
            // disableView is hidden when that flag converts to true.
            disableView.isGone = issue.estimates.get(0).off.toServerBoolean()
            icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_issue
                )
            )
            name.text = issue.name
            // The asset is dereferenced directly here, unlike line items, where the asset is
            // optional.
            assetNameYearModel.text = asset.getNicknameYearMakeModel()
        }

        return binding.root
    }


    /**
     * Same row layout as issues, but the name comes from objectData and an optional workflow is
     * shown.
     */
    private fun createMaintenanceView(
        maintenance: WorkOrderMaintenance,
        context: Context
    ): View {
        val binding = ItemWorkOrderProblemBaseBinding.inflate(LayoutInflater.from(context))
        val asset = maintenance.asset

        with(binding) {
            disableView.isGone = maintenance.estimates.get(0).off.toServerBoolean()
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_maintanence))
            name.text = maintenance.objectData.name
            assetNameYearModel.text = asset.getNicknameYearMakeModel()
            // The workflow group shows only when a workflow exists; its name is set either way and
            // is null when the group is hidden.
            requiredWorkflowGroup.isGone = maintenance.workflow == null
            requiredWorkflowName.text = maintenance.workflow?.name
        }

        return binding.root
    }

    /**
     * Work-item rows use the description as the name and treat the asset as optional.
     */
    private fun createLineItemView(
        lineItem: WorkOrderWorkItems,
        context: Context
    ): View {
        val binding = ItemWorkOrderProblemBaseBinding.inflate(LayoutInflater.from(context))
        val asset = lineItem.asset

        with(binding) {
            disableView.isGone = lineItem.estimates.get(0).off.toServerBoolean()
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_line_item))
            name.text = lineItem.description
            // An asset with id -1 is treated the same as no asset and hides the asset line.
            assetNameYearModel.isVisible = asset != null && asset.id != -1L
            assetNameYearModel.text = asset?.getNicknameYearMakeModel()
        }

        return binding.root
    }

    /**
     * Inflates the menu, then shows or hides entries in the first branch matching the status. If
     * no branch matches, the entries keep the visibility given in the menu resource. Every visible
     * entry maps to one callback in the click listener.
     */
    private fun showContextMenu(
        workOrder: WorkOrderResponse,
        anchor: View,
        context: Context
    ) {
        val popupMenu = PopupMenu(context, anchor)
        popupMenu.menuInflater.inflate(R.menu.work_order_details_menu, popupMenu.menu)

        with(popupMenu.menu) {
            // Open and not shared: a wo-manager can edit, assign, resolve and delete. The
            // downloadPdf entry also needs the PDF feature enabled. The comments, reject and
            // extend entries stay hidden, as in every open order.
            if (workOrder.isOpenStatus && workOrder.isShared.not()) {
                findItem(R.id.comments).isVisible = false
                findItem(R.id.viewDetails).isVisible = true
                findItem(R.id.edit).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )

                findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                ) && Utils.isPdfInWorkOrdersEnabled(context)

                findItem(R.id.assign).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                )
                findItem(R.id.resolve).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                )
                findItem(R.id.delete).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                findItem(R.id.reject).isVisible = false
                findItem(R.id.extend).isVisible = false
            } else if (workOrder.isOpenStatus && workOrder.isShared) {
                // Open and shared: the same as the branch above, except the assign and resolve
                // entries are always hidden.
                findItem(R.id.comments).isVisible = false
                findItem(R.id.viewDetails).isVisible = true
                findItem(R.id.edit).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                )
                findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                ) && Utils.isPdfInWorkOrdersEnabled(context)

                findItem(R.id.assign).isVisible = false
                findItem(R.id.resolve).isVisible = false
                findItem(R.id.delete).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                findItem(R.id.reject).isVisible = false
                findItem(R.id.extend).isVisible = false
            } else if (workOrder.isAssignedStatus && !workOrder.isPendingApproval) {
                // Assigned and not pending approval: editing and assigning are hidden, and
                // wo-manager gates the delete, reject and PDF entries.
                findItem(R.id.comments).isVisible = false
                findItem(R.id.viewDetails).isVisible = true
                findItem(R.id.edit).isVisible = false
                findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                ) && Utils.isPdfInWorkOrdersEnabled(context)

                findItem(R.id.assign).isVisible = false
                // Resolve needs three things: wo-manager, the order being assigned to the current
                // user, and wo-resolve. Without wo-manager it is hidden whatever the other two
                // are.
                findItem(R.id.resolve).isVisible =
                    if (UserPermissions.existPermission(
                            context,
                            "wo-manager",
                        )
                    ) workOrder.isAssignedToMe(Utils.getUserId(context)) && UserPermissions.existPermission(
                        context,
                        "wo-resolve",
                    ) else false

                findItem(R.id.delete).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                findItem(R.id.reject).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                // The extend entry needs both a due date on the order and wo-manager.
                findItem(R.id.extend).isVisible = when {
                    workOrder.hasDueDate()
                            && UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    ) -> true

                    else -> false
                }
            } else if (workOrder.isAssignedStatus && workOrder.isPendingApproval) {
                // Assigned and pending approval: the same as the branch above, except the resolve
                // entry is always hidden.
                findItem(R.id.comments).isVisible = false
                findItem(R.id.viewDetails).isVisible = true
                findItem(R.id.edit).isVisible = false
                findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                ) && Utils.isPdfInWorkOrdersEnabled(context)

                findItem(R.id.assign).isVisible = false
                findItem(R.id.resolve).isVisible = false

                findItem(R.id.delete).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                findItem(R.id.reject).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                findItem(R.id.extend).isVisible = when {
                    workOrder.hasDueDate() && UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    ) -> true

                    else -> false
                }
            } else if (workOrder.isCompletedStatus) {
                // Completed: only view, edit, PDF and delete can show, and all but view depend on
                // wo-manager.
                findItem(R.id.comments).isVisible = false
                findItem(R.id.viewDetails).isVisible = true
                findItem(R.id.edit).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                )
                findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(
                    context,
                    "wo-manager",
                ) && Utils.isPdfInWorkOrdersEnabled(context)

                findItem(R.id.assign).isVisible = false
                findItem(R.id.resolve).isVisible = false
                findItem(R.id.delete).isVisible =
                    UserPermissions.existPermission(
                        context,
                        "wo-manager",
                    )
                findItem(R.id.reject).isVisible = false
                findItem(R.id.extend).isVisible = false
            }
        }

        // Returning true for every item id marks each click as handled.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.viewDetails -> {
                    onItemClick(workOrder, false)
                }

                R.id.edit -> {
                    onItemClick(workOrder, true)
                }

                R.id.downloadPdf -> {
                    onPdfClick(workOrder.id)
                }

                // Assign opens the same editable screen as edit; no separate assign callback is
                // called here.
                R.id.assign -> {
                    onItemClick(workOrder, true)
                }

                R.id.resolve -> {
                    onResolveClick(workOrder)
                }

                R.id.delete -> {
                    // The host receives whether the order is assigned along with its id.
                    onDeleteClick(workOrder.id, workOrder.isAssignedStatus)
                }

                R.id.reject -> {
                    // Rejecting an assignment passes the order's uuid, not its numeric id.
                    onCancelAssignmentClicked(workOrder.uuid)
                }

                R.id.extend -> {
                    // overdueTo may be null here; the menu only shows this entry when hasDueDate()
                    // is true.
                    onExtendDueDateClicked(workOrder.id, workOrder.overdueTo)
                }
            }

            true
        }

        // Shown only after the visibility and listener setup above, so the user never sees a
        // half-configured menu.
        popupMenu.show()
    }
}
