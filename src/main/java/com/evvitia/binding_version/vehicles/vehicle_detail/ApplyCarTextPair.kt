/*
 * Unpacks a car and text pair and passes both to the fragment's initView.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun AssetDetailsFragment.applyCarTextPair(pair: Pair<com.evvitia.models.Car, String>) {
    val (car, text) = pair
    initView(car, text)
}
