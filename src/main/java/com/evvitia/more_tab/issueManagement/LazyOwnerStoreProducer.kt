/*
 * Resolves the lazy owner only on the first invoke, then returns that owner's ViewModelStore.
 */
package com.evvitia.more_tab.issueManagement

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
