package com.evvitia.workOrders.problemDetails

/**
 * Handler class responsible for initializing and assigning the edit mode.
 *
 */
class EditModeHandler(
    private val fragment: ProblemDetailsFragment
) {
    suspend operator fun invoke(editMode: Boolean) {
        // Set before initView so the redrawn view uses the new mode.
        fragment.isEditMode = editMode

        fragment.viewModel.workOrderProblem?.let {
            fragment.initView(it)
        }
    }
}
