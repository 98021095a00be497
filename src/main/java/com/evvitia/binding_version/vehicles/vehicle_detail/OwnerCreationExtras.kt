/*
 * Picks creation extras: a supplied producer wins, otherwise the lazily resolved owner's defaults,
 * or empty extras when the owner offers no defaults.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun ownerCreationExtras(
    extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    owner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>
) = extrasProducer?.invoke() ?: owner.value.let {
    if(it is androidx.lifecycle.HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras
    else androidx.lifecycle.viewmodel.CreationExtras.Empty
}
