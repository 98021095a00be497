/*
 * Starts one picture upload concurrently in the given scope and adds its Deferred to a
 * caller-owned list, so that several uploads can be awaited together.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal fun EditAssetDetailsViewModel.queueUpload(
    scope: CoroutineScope,
    deferred: MutableList<Deferred<Int>>,
    key: String,
    picture: AssetPicture,
    onFailure: () -> Unit
) {
    // async starts the upload right away by default, and awaiting the Deferred gives the Int that
    // uploadPicture returns.
    deferred += scope.async { uploadPicture(key, picture, onFailure) }
}
