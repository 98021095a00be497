/*
 * Passes the custom attribute list for a new asset unchanged into the attributes flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.attributes.model.Attribute

internal suspend fun EditAssetDetailsViewModel.emitCustomAttributesNewAssetList(list: List<Attribute>) {
    _attributes.emit(list)
}
