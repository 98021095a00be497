/*
 * Toggles the progress indicator and the empty view together, so both are visible while loading
 * and hidden otherwise.
 */
package com.evvitia.workOrders.workOrder

import androidx.core.view.isVisible
import com.evvitia.databinding.FragmentWorkOrderDetailsBinding

internal fun applyLoadingState(
    binding: FragmentWorkOrderDetailsBinding,
    isLoading: Boolean
) {
    binding.loading.isVisible = isLoading
    binding.emptyView.isVisible = isLoading
}
