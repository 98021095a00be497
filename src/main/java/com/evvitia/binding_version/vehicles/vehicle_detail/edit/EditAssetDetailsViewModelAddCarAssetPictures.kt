/*
 * Returns the AssetPicture list that prepareUploadFiles builds from the given car's pictures.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditAssetDetailsViewModel.addCarAssetPictures(asset: Car, scope: CoroutineScope): List<AssetPicture> = prepareUploadFiles(asset.pictures,
    {
        // If prepareUploadFiles invokes this lambda, the caller's scope is cancelled along with
        // its coroutines.
        scope.cancel()
    })
