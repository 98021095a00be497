/*
 * Shows paged WorkOrderCostPart items as checkable rows for picking a part. The constructor fixes
 * which text each row shows and which id appears checked. A tap on the text or anywhere on the row
 * hands the item to itemClick, and the adapter keeps no selection state of its own.
 */
package com.evvitia.workOrders.cost.edit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evvitia.databinding.ItemCheckedViewBinding
import com.evvitia.models.WorkOrderCostPart

class PartCatalogAdapter(
    diffCallback: DiffUtil.ItemCallback<WorkOrderCostPart>,
    val itemClick: (WorkOrderCostPart) -> Unit,
    val selectedPartId: Int?,
    val isPartName: Boolean?
) : PagingDataAdapter<WorkOrderCostPart, PartCatalogAdapter.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholder positions whose page has not loaded yet, and such
        // rows are left unbound.
        val item = getItem(position) ?: return
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCheckedViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class ViewHolder(private val binding: ItemCheckedViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(model: WorkOrderCostPart) {
            // Only an explicit true shows the description; false or null falls back to partNo.
            binding.checkedText.text = if (isPartName == true) {
                model.description
            } else {
                model.partNo
            }
            // The null check keeps a null selection from marking any row as checked.
            binding.checkedText.isChecked = selectedPartId != null && selectedPartId == model.id
            // Both listeners call itemClick, so a tap on the text or on the rest of the row
            // selects the same part.
            binding.checkedText.setOnClickListener {
                itemClick(model)
            }
            itemView.setOnClickListener {
                itemClick(model)
            }
        }
    }
}
