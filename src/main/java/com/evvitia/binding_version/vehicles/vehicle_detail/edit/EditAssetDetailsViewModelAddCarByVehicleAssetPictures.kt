/*
 * Turns a car's pictures into AssetPicture entries through prepareUploadFiles, returning them
 * unchanged.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditAssetDetailsViewModel.addCarByVehicleAssetPictures(asset: Car, scope: CoroutineScope): List<AssetPicture> = prepareUploadFiles(asset.pictures,
    {
        // This lambda cancels the caller's scope, so work launched there stops once
        // prepareUploadFiles calls it.
        scope.cancel()
    })
