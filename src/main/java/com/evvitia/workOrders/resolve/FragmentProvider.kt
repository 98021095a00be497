/*
 * Wraps a fixed Fragment as a function that returns that same instance on every call.
 */
package com.evvitia.workOrders.resolve

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
