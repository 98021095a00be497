/*
 * Wraps an owner-producing lambda and calls it again on every invoke, with no caching.
 */
package com.evvitia.workOrders.cost.edit

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
