/*
 * Lets DiffUtil match warehouses by id across list updates. A matched row is rebound only when the
 * two warehouses are not equal.
 */
package com.evvitia.workOrders.cost.edit

import androidx.recyclerview.widget.DiffUtil

import com.evvitia.workOrders.Warehouse

object WarehousesComparator : DiffUtil.ItemCallback<Warehouse>() {

    override fun areItemsTheSame(oldItem: Warehouse, newItem: Warehouse): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Warehouse, newItem: Warehouse): Boolean {
        return oldItem == newItem
    }
}
