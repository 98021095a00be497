/*
 * Returns the view model store of a lazily resolved owner, which is resolved on first use.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		val owner = ownerDelegate.value

		return owner.viewModelStore
	}
}
