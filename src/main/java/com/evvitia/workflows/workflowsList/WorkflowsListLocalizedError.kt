/*
 * List error holding a string resource id, turned into text through the given context.
 */
package com.evvitia.workflows.workflowsList

import android.content.Context

data class WorkflowsListLocalizedError(val error: Int , override val isAssigned: Boolean = false): WorkflowsListError(isAssigned) {
    override fun getError(context: Context): String  = context.getString(error)
}
