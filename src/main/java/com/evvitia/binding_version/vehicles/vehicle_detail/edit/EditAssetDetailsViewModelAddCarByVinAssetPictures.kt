/*
 * Delegates the car's pictures to prepareUploadFiles and returns the AssetPicture list that
 * results.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditAssetDetailsViewModel.addCarByVinAssetPictures(asset: Car, scope: CoroutineScope): List<AssetPicture> = prepareUploadFiles(asset.pictures,
    {
        // Calling this callback cancels the supplied scope, ending any coroutines the caller runs
        // in it.
        scope.cancel()
    })
