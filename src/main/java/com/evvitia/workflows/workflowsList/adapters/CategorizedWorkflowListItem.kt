/*
 * Common base for the entries in the categorized workflow list; each subtype carries its fixed
 * view type.
 */
package com.evvitia.workflows.workflowsList.adapters

sealed class CategorizedWorkflowListItem (
    val type: WorkflowListItemType
)
