/*
 * Supplies the CreationExtras for building a view model by taking the first available of a
 * caller-given producer, the owner's defaults, or an empty set.
 */
package com.evvitia.workOrders.cost.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when the explicit producer is absent or returns null.
        return extrasProducer?.invoke() ?: if (owner.value is HasDefaultViewModelProviderFactory)
            (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
