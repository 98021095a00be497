/*
 * Adds a newly fetched part to the edit-cost screen. It stops loading, records the part in the
 * fragment's part list, rebuilds the displayed rows with the new part at the top, and pushes both
 * lists to the adapter.
 */
package com.evvitia.workOrders.cost.edit

import com.evvitia.models.WorkOrderCostPart

import java.util.UUID

class NewPartCollector(
    private val fragment: EditCostFragment,
) {
    suspend fun emit(value: WorkOrderCostPart) {
        fragment.viewModel.updateLoading(false)
        fragment.partList.add(
            value
        )
        // The display list is refilled from the adapter's current rows before the new row is
        // inserted.
        fragment.partsList.clear()
        fragment.partsList.addAll(fragment.partsEditCostAdapter.getList())
        // The new row goes first and gets a fresh random view id, while quantity and cost start as
        // null.
        fragment.partsList.add(
            0, Part(
                viewId = UUID.randomUUID().toString(),
                name = value.description,
                partNumber = value.partNo,
                partsId = value.id,
                quantity = null,
                cost = null,
                tax = value.tax,
                price = value.price.toFloat(),
                hasError = false,
                warehouseQuantity = value.warehouseQuantity
            )
        )
        fragment.partsEditCostAdapter.setPartList(fragment.partList)
        fragment.partsEditCostAdapter.setData(fragment.partsList)
    }
}
