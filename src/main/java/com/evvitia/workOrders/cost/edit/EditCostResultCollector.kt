/*
 * Sends a saved work order back to the parent screen as a fragment result, then closes the
 * edit-cost fragment.
 */
package com.evvitia.workOrders.cost.edit

import androidx.core.os.bundleOf

import com.evvitia.api.models.WorkOrderResponse

import kotlinx.coroutines.flow.FlowCollector

class EditCostResultCollector(
    private val fragment: EditCostFragment
) : FlowCollector<WorkOrderResponse> {
    override suspend fun emit(value: WorkOrderResponse) {
        val resultBundle = bundleOf(
            "is_edit_cost_bundle_key_id" to value,
        )
        // Listeners registered for this request key on the parent fragment manager receive the
        // bundle.
        fragment.parentFragmentManager.setFragmentResult("is_edit_cost_request_key", resultBundle)
        fragment.closeFragment()
    }
}
