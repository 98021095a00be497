/*
 * Builds the upload list for a car's pictures by delegating to prepareUploadFiles.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditAssetDetailsViewModel.addCarByHeavyAssetPictures(asset: Car, scope: CoroutineScope): List<AssetPicture> = prepareUploadFiles(asset.pictures,
    {
        // The callback cancels the scope passed in, which stops every coroutine running under it.
        scope.cancel()
    })
