/*
 * Opens the edit screen for a received work order id by replacing the current fragment through the
 * activity's fragment manager.
 */
package com.evvitia.workOrders

import com.evvitia.binding_version.Utils
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderFragment

class OpenWorkOrderCollector(
    private val fragment: WorkOrdersFragment
) {
    suspend operator fun invoke(value: Int) {
        Utils.replaceFragment(
            fragment.requireActivity().supportFragmentManager,
            EditWorkOrderFragment.newInstance(value.toString(), true),
            true
        )
    }
}
