/*
 * Supplies view model creation extras from the caller's producer if one was given, else from the
 * host activity's defaults.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelsExtrasProducer(
	private val extrasProducer: (() -> CreationExtras)?,
	private val fragment: Fragment
) : (() -> CreationExtras) {
	/**
	 * requireActivity throws if the fragment is not attached.
	 */
	override fun invoke(): CreationExtras =
		extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
