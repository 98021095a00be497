/*
 * Emits the response's task count into the badge flow from a coroutine.
 */
package com.evvitia.activities

import com.evvitia.api.models.RequestStatusResponse

internal suspend fun MainActivityViewModel.updateTasksCountResponse(body: RequestStatusResponse) {
    _badge.emit(body.taskCount)
}
