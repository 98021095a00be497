/*
 * Turns an untyped producer into a ViewModelStoreOwner producer. A result that is not an owner
 * throws ClassCastException.
 */
package com.evvitia.workflows.workflowsList

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }

}
