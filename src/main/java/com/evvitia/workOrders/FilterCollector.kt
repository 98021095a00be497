/*
 * Passes each received filter value straight to the work orders fragment's setFilters.
 */
package com.evvitia.workOrders

import com.evvitia.workOrders.listFilter.FilterDataWorkOrder

class FilterCollector(
    private val fragment: WorkOrdersFragment
) {
    suspend operator fun invoke(data: FilterDataWorkOrder) {
        fragment.setFilters(data)
    }
}
