/*
 * Shows each received error text in an error dialog; requireContext throws if the fragment is
 * detached.
 */
package com.evvitia.workOrders

import com.evvitia.binding_version.Utils

class ErrorMessageCollector(
    private val fragment: WorkOrdersFragment
) {
    suspend operator fun invoke(value: String) {
        Utils.showErrorDialog(fragment.requireContext(), value)
    }
}
