/*
 * Lets DiffUtil treat two catalog parts with the same id as the same row. The row is rebound only
 * when the new part is not equal to the old one.
 */
package com.evvitia.workOrders.cost.edit

import androidx.recyclerview.widget.DiffUtil

import com.evvitia.models.WorkOrderCostPart

object PartCatalogComparator : DiffUtil.ItemCallback<WorkOrderCostPart>() {

    override fun areItemsTheSame(oldItem: WorkOrderCostPart, newItem: WorkOrderCostPart): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WorkOrderCostPart, newItem: WorkOrderCostPart): Boolean {
        return oldItem == newItem
    }
}
