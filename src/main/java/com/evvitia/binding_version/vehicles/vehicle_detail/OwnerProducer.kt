/*
 * Invokes the producer right away and returns the owner it yields.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun ownerOf(ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner) =
    ownerProducer()
