package com.evvitia.workOrders.problemDetails

internal class PopBackToEditHandler(private val fragment: ProblemDetailsFragment) : suspend (Unit) -> Unit {
    /**
     * The pop is asynchronous, and nothing is popped if no entry has that name.
     */
    override suspend fun invoke(p1: Unit) {
        // Flag 1 pops the named entry itself as well
        fragment.requireActivity().supportFragmentManager.popBackStack("EditWorkOrderFragment", 1)
    }
}
