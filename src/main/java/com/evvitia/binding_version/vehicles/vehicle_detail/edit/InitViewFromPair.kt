/*
 * Unpacks a car-and-behavior pair and passes both parts to the fragment's initView.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.Car

private fun EditAssetDetailsFragment.initViewFromPair(pair: Pair<Car, String>) {
    val (car, behavior) = pair
    initView(car, behavior)
}
