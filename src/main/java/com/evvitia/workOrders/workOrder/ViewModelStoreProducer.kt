/*
 * Supplies the ViewModelStore of a lazily resolved owner, and the owner is resolved on the first
 * invoke.
 */
package com.evvitia.workOrders.workOrder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer (
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // The Lazy keeps the owner once resolved, so later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
