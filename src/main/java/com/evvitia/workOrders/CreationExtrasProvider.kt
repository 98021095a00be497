/*
 * Supplies the CreationExtras for creating a view model. A given producer takes priority;
 * otherwise the lazily resolved owner's default extras are used, or an empty set if the owner has
 * none.
 */
package com.evvitia.workOrders

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer returns at once, so this path never resolves the owner delegate.
        extrasProducer?.let { return it() }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
