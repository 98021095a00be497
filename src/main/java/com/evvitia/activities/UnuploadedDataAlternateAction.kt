/*
 * A dialog action that, when accepted, hides the navigation bar through the activity's ViewModel
 * and replaces the current fragment with the unuploaded-data screen.
 */
package com.evvitia.activities

import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.offline_mode.ui.UnuploadedDataFragment

internal class UnuploadedDataAlternateAction(
    private val activity: MainActivity,
    title: String,
    message: String
) : DialogAction(title, message) {
    override fun onAccept() {
        activity.viewModel.setNavBarVisibility(false)
        activity.let { it ->
            Utils.replaceFragment(
                Utils.getFragmentManager(it),
                UnuploadedDataFragment.newInstance()
            )
        }
    }
    
    /**
     * Declining leaves the current screen and navigation bar as they are.
     */
    override fun onDecline() {
    
    }
}
