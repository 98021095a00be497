/*
 * Wraps an owner producer as a function type, calling the producer anew on every invocation
 * without caching.
 */
package com.evvitia.workOrders

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
