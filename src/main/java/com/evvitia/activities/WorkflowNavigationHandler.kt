/*
 * Turns a workflow navigation event from the main activity's ViewModel into a fragment change or a
 * resume call, and keeps the navigation bar and loading state in step with it. The workflows list
 * goes through showFragment with a back-stack entry. Both start-workflow events replace the
 * content view directly. Resume events go to the activity's resume methods, and a logout error
 * only clears loading. Events that arrive while the activity is finishing or after its state is
 * saved are dropped.
 */
package com.evvitia.activities

import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.evvitia.workflows.workflowsList.WorkflowsListFragment

/**
 * Internal function to handle workflow navigation events from ViewModel.
 */
internal fun MainActivity.handleWorkflowNavigation(navigation: MainActivityViewModel.WorkflowNavigation) {
    // Committing a transaction after state is saved throws IllegalStateException, so such events
    // are ignored here rather than queued for later.
    if (!isFinishing && !supportFragmentManager.isStateSaved) {
        when (navigation) {
            is MainActivityViewModel.WorkflowNavigation.WorkflowsList -> {
                // The snackbar shows whenever there is no connection, even if offline mode is off.
                // The list is marked offline only when there is no connection and offline mode is
                // enabled.
                if (!Utils.checkInternetConnection(this)) {
                    showOfflineSnackbar()
                }
                showFragment(
                    fragment = WorkflowsListFragment.newInstance(
                        isOffline = !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                            this
                        )
                    ),
                    addToBackStack = true
                )
                viewModel.setNavBarVisibility(true)
            }
            
            is MainActivityViewModel.WorkflowNavigation.StartWorkflow -> {
                // The start screen replaces whatever fills content_view, and the named back-stack
                // entry lets Back return to the previous screen.
                supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.content_view,
                        StartWorkflowFragment.newInstance(
                            requestId = navigation.requestId,
                            isOffline = Utils.isOfflineModeEnabled(this@handleWorkflowNavigation) &&
                                    !Utils.checkInternetConnection(this@handleWorkflowNavigation),
                            source = "default"
                        )
                    )
                    addToBackStack(StartWorkflowFragment::class.simpleName)
                    commit()
                }
                viewModel.setNavBarVisibility(false)
            }
            
            is MainActivityViewModel.WorkflowNavigation.StartWorkflowWithService -> {
                // commit() only schedules the transaction, so loading is set and cleared within
                // this call, before the fragment is actually attached.
                viewModel.updateLoading(true)
                supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.content_view,
                        StartWorkflowFragment.newInstance(
                            navigation.serviceId,
                            navigation.assetId,
                            Utils.isOfflineModeEnabled(this@handleWorkflowNavigation) &&
                                    !Utils.checkInternetConnection(
                                        this@handleWorkflowNavigation
                                    ),
                            "default"
                        )
                    )
                    addToBackStack(StartWorkflowFragment::class.simpleName)
                    commit()
                }
                viewModel.setNavBarVisibility(false)
                viewModel.updateLoading(false)
            }
            
            is MainActivityViewModel.WorkflowNavigation.ResumeSelfInspection -> {
                // The saved data is passed through unchanged; the resume methods decide which
                // screen to show.
                resumeSelfInspection(navigation.data)
            }
            
            is MainActivityViewModel.WorkflowNavigation.ResumeReinspection -> {
                resumeReinspection(navigation.data)
            }

            // A "closed" failure: ErrorInterceptor has already shown the token-expired dialog,
            // whose OK leads back to sign-in.
            is MainActivityViewModel.WorkflowNavigation.LogOutError -> viewModel.updateLoading(false)
        }
    }
}
