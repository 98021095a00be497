/*
 * Wraps one fixed fragment as a function that always returns it.
 */
package com.evvitia.workflows.workflowsList

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }

}
