package com.evvitia.workOrders.problemDetails

import com.evvitia.binding_version.Utils

/**
 * Handler class responsible for checking if an error occurred and displaying an error message.
 *
 */
class ErrorMessageHandler(
    private val fragment: ProblemDetailsFragment
) {
    suspend operator fun invoke(message: String?) {
        // Loading stops even when the message is null or empty and no dialog is shown.
        fragment.viewModel.updateLoading(false)

        if (!message.isNullOrEmpty()) {
            Utils.showErrorDialog(fragment.requireContext(), message)
        }
    }
}
