/*
 * Uses the owner's default factory when it offers one, otherwise the fragment's own default
 * factory; reading owner.value resolves the lazy owner.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun ownerViewModelFactory(
    fragment: androidx.fragment.app.Fragment,
    owner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>
) = owner.value.let {
    (if(it is androidx.lifecycle.HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory
    else null) ?: fragment.defaultViewModelProviderFactory
}
