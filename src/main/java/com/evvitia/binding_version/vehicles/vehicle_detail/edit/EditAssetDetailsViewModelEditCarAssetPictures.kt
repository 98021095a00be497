/*
 * Returns the AssetPicture list that prepareUploadFiles makes from the edited car's pictures.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditAssetDetailsViewModel.editCarAssetPictures(asset: Car, scope: CoroutineScope): List<AssetPicture> = prepareUploadFiles(asset.pictures,
    {
        // Once prepareUploadFiles invokes this lambda, the given scope and its coroutines are
        // cancelled.
        scope.cancel()
    })
