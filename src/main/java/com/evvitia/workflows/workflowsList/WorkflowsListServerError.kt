/*
 * List error carrying ready server text, returned as is whatever the context.
 */
package com.evvitia.workflows.workflowsList

import android.content.Context

data class WorkflowsListServerError(val error: String , override val isAssigned: Boolean = false): WorkflowsListError(isAssigned) {
    override fun getError(context: Context): String  = error
}
