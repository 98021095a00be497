/*
 * Picks the view model factory: the resolved owner's default factory when it offers one, otherwise
 * the fragment's own default factory.
 */
package com.evvitia.workflows.workflowsList

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first call.
        ownerLazy.value.let { owner ->
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let {
                it
            } ?: fragment.defaultViewModelProviderFactory
        }
    }

}
