/*
 * Turns priorities into Priority rows labelled by each key's string resource, checked when
 * priorityList holds the id.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.binding_version.WorkOrderTaskPriority

internal fun FilterListFragment.updatePriorityFilters(priorities: List<WorkOrderTaskPriority>) {
    viewModel.updateLoading(false)
    val filterList = priorities.map {
        FilterModel(
            it.id.toLong(),
            getString(it.key),
            FilterType.Priority,
            priorityList.any { p -> p.id == it.id.toLong() })
    }
    // Appends, so each call adds its rows to those kept from earlier calls.
    initPriorityList.addAll(filterList)
    teamAdapter?.setData(filterList)
}
