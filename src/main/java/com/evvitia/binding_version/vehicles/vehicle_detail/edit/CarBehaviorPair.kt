/*
 * Bundles a car with its behavior string into a single Pair.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.Car

@JvmSuppressWildcards
private fun carBehaviorPair(
    car: Car,
    behavior: String
): Pair<Car, String> = Pair(car, behavior)
