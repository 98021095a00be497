/*
 * Returns the given fragment itself, unchanged.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun fragmentOwner(fragment: androidx.fragment.app.Fragment) =
    fragment
