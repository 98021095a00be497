/*
 * Three asset behaviors, each pairing a fixed title with a string resource id.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.R

enum class AssetTypeByBehavior(val title: String, val text: Int) {

    ByOdometer("By Odometer", R.string.by_odometer_label),
    ByHoursOfOperation("By Hours of Operation", R.string.by_hours_of_operation_label),
    Other("Other", R.string.other_label);

    /**
     * Yields the literal title, not the resource text.
     */
    override fun toString(): String {
        return title
    }
}
