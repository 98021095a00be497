/*
 * Resolves the lazy owner on first access and returns its view model store.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal fun ownerViewModelStore(owner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>) =
    owner.value.viewModelStore
