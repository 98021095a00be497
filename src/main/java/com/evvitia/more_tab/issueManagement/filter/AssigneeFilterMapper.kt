/*
 * Builds a filter row from a work order user, checked when the fragment's assignee selection
 * already holds that id.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.models.WorkOrderUser

class AssigneeFilterMapper(
    private val filterType: FilterType,
    private val fragment: FilterListFragment
) {
    fun toFilterModel(user: WorkOrderUser): FilterModel {
        // The user id is widened to Long so it compares with the selection ids, and a null name
        // becomes empty.
        return FilterModel(
            id = user.id.toLong(),
            name = user.name.orEmpty(),
            type = filterType,
            fragment.assigneeList.any { it.id == user.id.toLong() }
        )
    }
}
