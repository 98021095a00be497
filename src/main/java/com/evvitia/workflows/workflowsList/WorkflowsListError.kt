package com.evvitia.workflows.workflowsList

import android.content.Context

/**
 * An error shown on the workflows list; isAssigned tells that it concerns the assigned asset, so
 * the assigned asset is not reloaded after it.
 */
abstract class WorkflowsListError(open val isAssigned: Boolean) {
    abstract fun getError(context: Context): String
}
