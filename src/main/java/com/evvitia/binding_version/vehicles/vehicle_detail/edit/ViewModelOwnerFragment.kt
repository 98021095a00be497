/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.fragment.app.Fragment

internal class ViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
