/*
 * Returns the view-model store of a lazily resolved owner, so the owner is looked up only when the
 * store is first requested.
 */
package com.evvitia.workOrders.cost.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
