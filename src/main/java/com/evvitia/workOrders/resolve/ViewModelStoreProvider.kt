/*
 * Returns the store of the lazily resolved owner; the first invoke resolves the owner, and later
 * calls reuse that same owner.
 */
package com.evvitia.workOrders.resolve

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
