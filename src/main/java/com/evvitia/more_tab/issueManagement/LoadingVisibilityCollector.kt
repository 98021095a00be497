/*
 * Shows the loading view on each true emission; on false it sets GONE, which hides the view and
 * frees its layout space.
 */
package com.evvitia.more_tab.issueManagement

import android.view.View
import com.evvitia.databinding.FragmentIssueManagementListBinding
import kotlinx.coroutines.flow.FlowCollector

private class LoadingVisibilityCollector(private val binding: FragmentIssueManagementListBinding) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.loading.visibility = if (value) View.VISIBLE else View.GONE
    }
}
