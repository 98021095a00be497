/*
 * Publishes the given profile through the view model's _user emitter.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.models.Profile

suspend fun emitUserDetailsProfile(viewModel: WorkflowsListViewModel, profile: Profile) {
    viewModel._user.emit(profile)
}
