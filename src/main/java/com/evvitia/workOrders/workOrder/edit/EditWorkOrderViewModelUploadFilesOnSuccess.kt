/*
 * Exposes, on the edit view model, a callback taking a throwable, an int and a coroutine context.
 */
package com.evvitia.workOrders.workOrder.edit

import kotlin.coroutines.CoroutineContext

private val EditWorkOrderViewModel.uploadFilesOnSuccess: (
    cause: Throwable,
    value: Int,
    context: CoroutineContext,
) -> Unit
    get() = { cause, _, _ ->

    }
