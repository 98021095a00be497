/*
 * Bundles a car and its text into a Pair, the shape applyCarTextPair unpacks.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun carTextPair(car: com.evvitia.models.Car, text: String) = car to text
