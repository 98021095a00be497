/*
 * Emits the response's task count as the badge, then its workflow-category count.
 */
package com.evvitia.activities

import com.evvitia.api.models.RequestStatusResponse

internal suspend fun MainActivityViewModel.checkRequestStatusSuspendOnResponseBadge(body: RequestStatusResponse) {
    _badge.emit(body.taskCount)
    _workflowCategoriesCount.emit(body.workflowCategoriesCount)
}
