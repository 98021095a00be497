/*
 * Suspending handler that pops the activity back stack through the entry named
 * EditWorkOrderFragment.
 */
package com.evvitia.workOrders.problemDetails

import androidx.fragment.app.FragmentManager

internal class PopBackToEditHandler(private val fragment: ProblemDetailsFragment) : suspend (Unit) -> Unit {
    /**
     * requireActivity throws if the fragment is detached.
     */
    override suspend fun invoke(p1: Unit) {
        // POP_BACK_STACK_INCLUSIVE pops the named entry itself as well
        fragment.requireActivity().supportFragmentManager.popBackStack("EditWorkOrderFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
