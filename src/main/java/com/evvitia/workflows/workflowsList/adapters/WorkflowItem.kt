/*
 * List entry that wraps one Service so it can sit under a category.
 */
package com.evvitia.workflows.workflowsList.adapters

import com.evvitia.models.Service

data class WorkflowItem(
    val workflow: Service
) : CategorizedWorkflowListItem(WorkflowListItemType.WORKFLOW)
