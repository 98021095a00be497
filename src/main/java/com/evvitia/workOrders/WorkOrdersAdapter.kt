/*
 * Feeds paged work orders to a RecyclerView and hands each row holder the same set of click
 * callbacks the adapter received. Items come through PagingDataAdapter, which uses the given diff
 * callback to match old and new entries.
 */
package com.evvitia.workOrders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.databinding.ItemWorkOrderBinding

/**
 * Adapter to show list of [WorkOrderResponse]s.
 */
class WorkOrdersAdapter(
    diffCallback: DiffUtil.ItemCallback<WorkOrderResponse>,
    private val onItemClick: (WorkOrderResponse, Boolean) -> Unit,
    private val onResolveClick: (workOrder: WorkOrderResponse) -> Unit,
    private val onInvoiceClick: (invoice: String) -> Unit,
    private val onCommentClick: (workOrder: WorkOrderResponse) -> Unit,
    private val onShowResolveDialog: (WorkOrderResponse) -> Unit,
    private val assignToMe: (WorkOrderResponse) -> Unit,
    private val onPdfClick: (workOrderId: Int) -> Unit,
    private val onDeleteClick: (workOrderId: Int, isAssigned: Boolean) -> Unit,
    private val onCancelAssignmentClicked: (uuid: String) -> Unit,
    private val onExtendDueDateClicked: (workOrderId: Int, prevDueDate: String?) -> Unit,
) : PagingDataAdapter<WorkOrderResponse, WorkOrderViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: WorkOrderViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. Such rows are left
        // unbound, so a reused holder keeps whatever it showed before.
        getItem(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): WorkOrderViewHolder {
        // There is only one view type, and every holder gets a fresh binding that is not yet
        // attached to the parent, because RecyclerView attaches it itself.
        return WorkOrderViewHolder(
            ItemWorkOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick,
            onResolveClick,
            onInvoiceClick,
            onCommentClick,
            onShowResolveDialog,
            assignToMe,
            onPdfClick,
            onDeleteClick,
            onCancelAssignmentClicked,
            onExtendDueDateClicked
        )
    }
}
