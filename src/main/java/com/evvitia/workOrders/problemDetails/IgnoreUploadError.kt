/*
 * A three-argument error handler that discards the throwable, index and coroutine context.
 */
package com.evvitia.workOrders.problemDetails

import kotlin.coroutines.CoroutineContext

internal object IgnoreUploadError : (Throwable, Int, CoroutineContext) -> Unit {
    override operator fun invoke(throwable: Throwable, index: Int, context: CoroutineContext) = Unit
}
