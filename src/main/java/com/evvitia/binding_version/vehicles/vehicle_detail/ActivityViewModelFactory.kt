/*
 * Returns the host activity's default view model factory; requireActivity throws if the fragment
 * is not attached.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun activityViewModelFactory(fragment: androidx.fragment.app.Fragment) =
    fragment.requireActivity().defaultViewModelProviderFactory
