/*
 * Supplies the CreationExtras for a lazily resolved owner. A non-null result from the caller's
 * producer wins. Otherwise the owner's default extras are used, or empty extras if it has none.
 */
package com.evvitia.more_tab.issueManagement

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A default [invoke] of [CreationExtras] used by [Fragment.viewModels].
 */
internal class FragmentViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { extras ->
            return extras
        }
        // Reading the Lazy here resolves the owner only when the producer gives nothing.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
