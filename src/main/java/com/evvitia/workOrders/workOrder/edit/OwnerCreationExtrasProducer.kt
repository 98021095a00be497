/*
 * Supplies CreationExtras for a view model held by a lazily resolved ViewModelStoreOwner. Extras
 * from the optional producer come first, then the owner's default extras, and empty extras last.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Owners without default factory support get empty extras
        val owner: ViewModelStoreOwner = ownerDelegate.value
        // Example: an owner that implements only ViewModelStoreOwner takes the else branch and
        // gets CreationExtras.Empty.
        val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        return extras
    }
}
