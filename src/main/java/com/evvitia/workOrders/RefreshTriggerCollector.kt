/*
 * Any received value, true or false, triggers a refresh of the fragment's adapter.
 */
package com.evvitia.workOrders

class RefreshTriggerCollector(private val fragment: WorkOrdersFragment) {
    suspend operator fun invoke(value: Boolean) {
        fragment.adapter.refresh()
    }
}
