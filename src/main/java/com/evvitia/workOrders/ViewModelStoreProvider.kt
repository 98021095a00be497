/*
 * Returns the view model store of the lazily resolved owner; the first call resolves the delegate,
 * and later calls reuse it.
 */
package com.evvitia.workOrders

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
