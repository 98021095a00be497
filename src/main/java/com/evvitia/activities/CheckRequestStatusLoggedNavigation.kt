package com.evvitia.activities

/** Passes an already resolved request status through unchanged. */
internal fun MainActivityViewModel.checkRequestStatusLoggedNavigation(
    requestStatus: MainActivityViewModel.WorkflowNavigation
): MainActivityViewModel.WorkflowNavigation = requestStatus
