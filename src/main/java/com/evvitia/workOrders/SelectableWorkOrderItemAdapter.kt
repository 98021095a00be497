/*
 * Shows selectable work order items, as issue or maintenance rows, in a RecyclerView. The row
 * layout depends only on the itemType given at construction, not on the view type. Each holder
 * receives the selection callback and binds one Selectable from the public items list.
 */
package com.evvitia.workOrders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemWorkOrderSelectableIssueBinding
import com.evvitia.databinding.ItemWorkOrderSelectableMaintenanceBinding

class SelectableWorkOrderItemAdapter(
    private val itemType: WorkOrderItem,
    private val onSelectionListener: (id: Int, changedItemId: Int?, isSelected: Boolean) -> Unit
) : RecyclerView.Adapter<WorkOrderSelectableItemViewHolder>() {

    /**
     * Public and mutable with no setter, so the caller must notify the adapter after changing it
     * before the rows update.
     */
    val items = mutableListOf<Selectable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkOrderSelectableItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any itemType other than MAINTENANCE falls through to the issue layout.
        return when (itemType) {
            WorkOrderItem.ISSUE -> ItemWorkOrderSelectableIssueBinding.inflate(inflater, parent, false)
                .let { WorkOrderIssueViewHolder(it, onSelectionListener) }
            WorkOrderItem.MAINTENANCE -> ItemWorkOrderSelectableMaintenanceBinding.inflate(inflater, parent, false)
                .let { WorkOrderMaintenanceViewHolder(it, onSelectionListener) }
            else -> ItemWorkOrderSelectableIssueBinding.inflate(inflater, parent, false)
                .let { WorkOrderIssueViewHolder(it, onSelectionListener) }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WorkOrderSelectableItemViewHolder, position: Int) = holder.bindView(items[position])
}
