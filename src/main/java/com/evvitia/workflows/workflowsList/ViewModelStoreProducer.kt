/*
 * Gives out the view model store of the lazily resolved owner, which is resolved on the first
 * call.
 */
package com.evvitia.workflows.workflowsList

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) :  (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
