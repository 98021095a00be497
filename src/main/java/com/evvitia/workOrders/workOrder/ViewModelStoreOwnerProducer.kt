/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting its result, which
 * throws ClassCastException when the produced value is not an owner.
 */
package com.evvitia.workOrders.workOrder

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducer (
    val ownerProducer: Function0<*>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
