/*
 * Passes a loaded custom attribute list unchanged into the view model's attributes flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.attributes.model.Attribute

internal suspend fun EditAssetDetailsViewModel.emitCustomAttributesList(list: List<Attribute>) {
    _attributes.emit(list)
}
