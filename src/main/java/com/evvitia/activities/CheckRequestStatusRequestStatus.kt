package com.evvitia.activities

/** Fetches the current request status and returns the resulting workflow navigation, or null. */
internal suspend fun MainActivityViewModel.checkRequestStatusRequestStatus(): MainActivityViewModel.WorkflowNavigation? =
    checkRequestStatusSuspend()
