/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; a non-owner result throws
 * ClassCastException.
 */
package com.evvitia.workOrders.problemDetails

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
