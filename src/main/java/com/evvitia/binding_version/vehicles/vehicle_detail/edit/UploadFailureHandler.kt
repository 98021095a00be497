/*
 * Can be passed wherever a (Throwable, Int, CoroutineContext) -> Unit is expected, and it ignores
 * all of its arguments.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import kotlin.coroutines.CoroutineContext

object UploadFailureHandler :
    Function3<Throwable, Int, CoroutineContext, Unit> {

    override fun invoke(
        cause: Throwable, progress: Int, coroutineContext: CoroutineContext
    ) {
    }
}
