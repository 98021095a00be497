/*
 * Forwards each call to the wrapped owner supplier and returns its result unchanged, including
 * null, with no caching.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner?>) : Lambda<ViewModelStoreOwner?>(0), Function0<ViewModelStoreOwner?> {
    override fun invoke(): ViewModelStoreOwner? {
        return ownerProducer.invoke()
    }
}
