/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner. It uses the
 * owner's default factory when the owner provides one and the fragment's default factory
 * otherwise.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        // Example: an owner that implements only ViewModelStoreOwner takes the else branch, so the
        // fragment's factory builds the view model even though the owner is not the fragment.
        val factory: ViewModelProvider.Factory = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
        return factory
    }
}
