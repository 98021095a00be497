/*
 * Row kinds; their ordinals serve as RecyclerView view types, so reordering changes those ints.
 */
package com.evvitia.workflows.workflowsList.adapters

enum class WorkflowListItemType {
    CATEGORY,
    WORKFLOW
}
