package com.evvitia.more_tab.issueManagement.filter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when type and id match; contents compare the whole model, checked state
 * included.
 */
object FilterModelComparator : DiffUtil.ItemCallback<FilterModel>() {
    override fun areItemsTheSame(oldItem: FilterModel, newItem: FilterModel): Boolean =
        oldItem.type == newItem.type && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FilterModel, newItem: FilterModel): Boolean =
        oldItem == newItem
}
