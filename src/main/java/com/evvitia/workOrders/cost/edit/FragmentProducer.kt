/*
 * Returns the same wrapped fragment on every call, as a fragment-producing function.
 */
package com.evvitia.workOrders.cost.edit

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
