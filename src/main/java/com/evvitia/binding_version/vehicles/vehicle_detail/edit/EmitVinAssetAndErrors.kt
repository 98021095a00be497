/*
 * Emits the given asset, then the error data held in the reference's element, in that order.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.Car
import kotlin.jvm.internal.Ref

private suspend fun EditAssetDetailsViewModel.emitVinAssetAndErrors(
    asset: Car,
    errors: Ref.ObjectRef<ErrorsAssetData>
) {
    _assetModel.emit(asset)
    _dataErrorMessage.emit(errors.element)
}
