/*
 * Each invocation calls ownerProducer again, so the returned owner is not cached here.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
