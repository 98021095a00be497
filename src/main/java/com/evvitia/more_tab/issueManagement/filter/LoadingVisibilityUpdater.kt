/*
 * Shows or hides the binding's loading view; hiding uses GONE, so the view takes no layout space.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.databinding.FragmentFilterListCheckedBinding

import android.view.View

class LoadingVisibilityUpdater(private val binding: FragmentFilterListCheckedBinding) {
    fun update(visible: Boolean) {
        binding.loading.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
