/*
 * Returns the host activity's view model store; requireActivity throws if the fragment is not
 * attached.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun activityViewModelStore(fragment: androidx.fragment.app.Fragment) =
    fragment.requireActivity().viewModelStore
