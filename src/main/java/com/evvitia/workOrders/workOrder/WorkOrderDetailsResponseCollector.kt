/*
 * Collects work order responses from a flow. For each one it hides the empty view, renders the
 * response into the details fragment, stores it as the fragment's current work order and then ends
 * loading.
 */
package com.evvitia.workOrders.workOrder

import androidx.core.view.isVisible
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.databinding.FragmentWorkOrderDetailsBinding
import kotlinx.coroutines.flow.FlowCollector

internal class WorkOrderDetailsResponseCollector(
    private val binding: FragmentWorkOrderDetailsBinding,
    private val fragment: WorkOrderDetailsFragment
) : FlowCollector<WorkOrderResponse> {

    override suspend fun emit(response: WorkOrderResponse) {
        binding.emptyView.isVisible = false
        // initView runs before workOrder is assigned, so during rendering fragment.workOrder still
        // holds the previous response, or null on the first emission.
        fragment.initView(response)
        fragment.workOrder = response
        fragment.viewModel.updateLoading(false)
    }
}
