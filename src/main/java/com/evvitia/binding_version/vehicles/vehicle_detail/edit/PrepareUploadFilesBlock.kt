/*
 * Keeps remote pictures in savedFiles and uploads local ones one at a time through queueUpload
 * under timestamped paths. It then awaits the shared deferred list and returns savedFiles.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal suspend fun EditAssetDetailsViewModel.prepareUploadFilesBlock(
    viewModelScope: CoroutineScope,
    files: List<AssetPicture>,
    block: () -> Unit
): List<AssetPicture> {
    val uploadFilesDeferred = arrayListOf<Deferred<Int>>()

    files.forEach { assetPicture ->
        if (!assetPicture.isLocal) {
            savedFiles.add(assetPicture)
        } else {
            // A url ending in /car.jpg at time 123 gives public/custom_fields_files/123_car.jpg.
            val fileName =
                "public/custom_fields_files/${System.currentTimeMillis()}_${assetPicture.url.substringAfterLast("/")}"
            queue[fileName] = assetPicture

            // join() suspends until this file's queueUpload returns, so uploads start in list
            // order.
            viewModelScope.launch {
                val fileJob = async {
                    queueUpload(
                        this,
                        uploadFilesDeferred,
                        fileName, assetPicture,
                        block
                    )
                }

                fileJob.await()
            }.join()
        }

    }

    // An empty list, as when no picture is local, returns at once.
    uploadFilesDeferred.awaitAll()
    return savedFiles
}
