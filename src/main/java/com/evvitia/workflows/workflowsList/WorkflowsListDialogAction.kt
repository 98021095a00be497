/*
 * Dialog action for the workflows list. Both choices clear the loading state in the fragment's
 * view model and its isLoading flag. Accepting also hides the main navigation bar and opens the
 * unuploaded-data screen.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.offline_mode.ui.UnuploadedDataFragment

class WorkflowsListDialogAction(
    private val fragment: WorkflowsListFragment,
    title: String,
    message: String
) : DialogAction(title, message) {

    override fun onAccept() {
        with(fragment) {
            viewModel.updateLoading(false)
            // Both the view model state and the fragment flag are reset so the two stay in step.
            isLoading = false
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
            Utils.replaceFragment(
                Utils.getFragmentManager(activity),
                UnuploadedDataFragment.newInstance()
            )
        }
    }

    override fun onDecline() {
        with(fragment) {
            viewModel.updateLoading(false)
            isLoading = false
        }
    }
}
