/*
 * Emits the response's error message, empty if the response or message is null.
 */
package com.evvitia.activities

import com.evvitia.api.models.RequestStatusResponse

internal suspend fun MainActivityViewModel.checkRequestStatusSuspendOnResponseError(response: RequestStatusResponse?) {
    _error.emit(response?.errorMessage ?: "")
}
