/*
 * Shows the given message in an error dialog using the fragment's context.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.binding_version.Utils

class ErrorDialogShower(private val fragment: FilterListFragment) {
    fun show(message: String) {
        // requireContext throws if the fragment is not attached.
        Utils.showErrorDialog(fragment.requireContext(), message)
    }

}
