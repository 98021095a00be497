/*
 * Shows either the spinner or the refreshable content, never both.
 */
package com.evvitia.workflows.workflowsList

import androidx.core.view.isVisible
import com.evvitia.databinding.FragmentWorkflowsListBinding

internal fun FragmentWorkflowsListBinding.updateLoading(isLoading: Boolean) {
    loading.isVisible = isLoading
    swipeRefreshService.isVisible = !isLoading
}
