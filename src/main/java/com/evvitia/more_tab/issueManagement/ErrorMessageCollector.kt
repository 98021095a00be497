/*
 * Shows each emitted message in an error dialog built on the list fragment's context;
 * requireContext throws if the fragment is detached.
 */
package com.evvitia.more_tab.issueManagement

import com.evvitia.binding_version.Utils
import kotlinx.coroutines.flow.FlowCollector

private class ErrorMessageCollector(private val fragment: IssueManagementListFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        Utils.showErrorDialog(fragment.requireContext(), value)
    }
}
