/*
 * Shows a fetched work order by hiding the empty view, ending loading, storing it as workOrder and
 * calling initView.
 */
package com.evvitia.workOrders.workOrder.edit

import android.view.View

import com.evvitia.api.models.WorkOrderResponse

internal suspend fun EditWorkOrderFragment.applyWorkOrderResponse(response: WorkOrderResponse) {
    binding?.emptyView?.visibility = View.GONE
    viewModel.updateLoading(false)
    workOrder = response
    initView(response)
}
