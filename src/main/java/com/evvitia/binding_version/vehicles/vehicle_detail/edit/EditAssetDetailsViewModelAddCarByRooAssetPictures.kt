/*
 * Passes the car's pictures to prepareUploadFiles and returns the AssetPicture list it yields.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditAssetDetailsViewModel.addCarByRooAssetPictures(asset: Car, scope: CoroutineScope): List<AssetPicture> = prepareUploadFiles(asset.pictures,
    {
        // When prepareUploadFiles runs this callback, it cancels the caller-supplied scope and the
        // work in it.
        scope.cancel()
    })
