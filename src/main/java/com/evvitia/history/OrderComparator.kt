package com.evvitia.history

import androidx.recyclerview.widget.DiffUtil
import com.evvitia.models.Order

/**
 * Reports are matched by their request id, so an edited report is updated in place.
 */
object OrderComparator : DiffUtil.ItemCallback<Order>() {

    override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
        return oldItem == newItem
    }
}
