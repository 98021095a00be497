/*
 * Header entry; its adapter flips isExpanded and splices workflows into the list.
 */
package com.evvitia.workflows.workflowsList.adapters

data class WorkflowCategoryItem(
    val id: Long,
    val name: String,
    val workflows: MutableList<WorkflowItem>,
    var isExpanded: Boolean = false
) : CategorizedWorkflowListItem(WorkflowListItemType.CATEGORY)
