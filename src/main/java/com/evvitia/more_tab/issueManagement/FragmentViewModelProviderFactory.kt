package com.evvitia.more_tab.issueManagement

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A default [invoke] used by `by viewModels` to provide the `ViewModelProvider.Factory`.
 */
internal class FragmentViewModelProviderFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * The owner is read only when the factory is requested, so the Lazy owner is not resolved
     * while the delegate is being declared.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Prefer the owner's default factory when it provides one.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Otherwise fall back to the fragment's own default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
