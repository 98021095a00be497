/*
 * Lets DiffUtil follow a work order across list updates by its id. The row is redrawn only when
 * the new response is no longer equal to the old one.
 */
package com.evvitia.workOrders

import androidx.recyclerview.widget.DiffUtil

import com.evvitia.api.models.WorkOrderResponse

object WorkOrderComparator : DiffUtil.ItemCallback<WorkOrderResponse>() {

    override fun areItemsTheSame(oldItem: WorkOrderResponse, newItem: WorkOrderResponse): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WorkOrderResponse, newItem: WorkOrderResponse): Boolean {
        return oldItem == newItem
    }
}
