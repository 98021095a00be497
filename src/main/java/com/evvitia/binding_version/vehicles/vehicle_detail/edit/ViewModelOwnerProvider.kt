/*
 * Wraps an owner-producing function, calling it afresh on every invoke without caching the result.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(
	private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
