/*
 * Adapts an owner-producing lambda as a function object, calling the producer anew on every invoke
 * without caching.
 */
package com.evvitia.workOrders.resolve

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
