/*
 * Calls the wrapped producer on each invoke, fetching the owner afresh without caching.
 */
package com.evvitia.more_tab.issueManagement

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
