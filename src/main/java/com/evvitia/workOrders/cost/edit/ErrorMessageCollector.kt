/*
 * Shows an error message as a dialog on the edit-cost screen after turning the loading state off.
 */
package com.evvitia.workOrders.cost.edit

import com.evvitia.R
import com.evvitia.binding_version.Utils

class ErrorMessageCollector(
    private val fragment: EditCostFragment
) {
    suspend fun emit(value: String?) {
        fragment.viewModel.updateLoading(false)
        // A null or empty message only clears loading, and no dialog appears.
        value?.let {
            if (it.isNotEmpty()) {
                var message = it
                // Any message that mentions quantity is replaced by the generic required-fields
                // text.
                if (it.contains("quantity")) {
                    message = fragment.getString(R.string.required_fields_error_txt)
                }
                Utils.showErrorDialog(
                    fragment.requireContext(),
                    message
                )
            }
        }
    }
}
