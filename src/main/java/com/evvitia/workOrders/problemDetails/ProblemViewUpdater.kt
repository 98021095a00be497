package com.evvitia.workOrders.problemDetails

import com.evvitia.models.WorkOrderProblem

/**
 * Handler class responsible for initializing and displaying problem view.
 *
 */
class ProblemViewUpdater(
    private val fragment: ProblemDetailsFragment
) {
    /**
     * A null problem leaves the current view as it is.
     */
    suspend operator fun invoke(problem: WorkOrderProblem?) {
        if (problem != null) {
            fragment.initView(problem)
        }
    }
}
