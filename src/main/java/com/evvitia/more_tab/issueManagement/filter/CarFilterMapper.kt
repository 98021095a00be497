/*
 * Builds an asset-type filter row from a car, named by getNicknameYearMakeModel and checked when
 * the fragment's asset selection contains that car's id.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.models.Car

class CarFilterMapper(private val fragment: FilterListFragment) {
    fun toFilterModel(car: Car): FilterModel {
        return FilterModel(
            id = car.id,
            name = car.getNicknameYearMakeModel(),
            type = FilterType.Asset,
            fragment.assetList.any { it.id == car.id }
        )
    }
}
