/*
 * Builds a TaskCategory filter row, with a null name shown as empty, checked when taskCategoryList
 * holds the id.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.models.TaskCategory

internal fun FilterListFragment.toTaskCategoryFilter(category: TaskCategory) = FilterModel(
    category.id,
    category.name.orEmpty(),
    FilterType.TaskCategory,
    taskCategoryList.any { c ->
        c.id == category.id
    }
)
