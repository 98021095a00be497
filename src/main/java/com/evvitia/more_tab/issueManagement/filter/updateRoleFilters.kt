/*
 * Turns roles into Role filter rows, checked when roleList already holds the id, and shows them on
 * teamAdapter.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.models.Role

internal fun FilterListFragment.updateRoleFilters(roles: List<Role>) {
    viewModel.updateLoading(false)
    val filterList = roles.map {
        FilterModel(
            it.id,
            it.name,
            FilterType.Role,
            roleList.any { filter ->
                filter.id == it.id
            }
        )
    }
    // Appends, so rows from earlier calls stay alongside the new ones.
    initRoleList.addAll(filterList)
    teamAdapter?.setData(filterList)
}
