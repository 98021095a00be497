/*
 * Stores the count in MainActivity's class-level workflowCategoriesCount, which all instances
 * share.
 */
package com.evvitia.activities

internal fun updateWorkflowCategoriesCount(count: Int) {
    MainActivity.workflowCategoriesCount = count
}
