/*
 * Returns the caller's creation extras when a producer is given, else the host activity's default
 * extras.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun activityCreationExtras(
    fragment: androidx.fragment.app.Fragment,
    extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?
) = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
