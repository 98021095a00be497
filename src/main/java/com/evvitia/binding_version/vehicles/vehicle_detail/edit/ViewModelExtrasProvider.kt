/*
 * Picks creation extras: the caller-given producer first, then the owner's defaults, or empty
 * extras when the owner offers no default factory.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		extrasProducer?.invoke()?.let { return it }
		// Reading the lazy owner here resolves it on the first call.
		return when (val owner = ownerDelegate.value) {
			is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
			else -> CreationExtras.Empty
		}
	}
}
