/*
 * Wraps a fixed fragment as a no-argument function returning it.
 */
package com.evvitia.workOrders.problemDetails

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
