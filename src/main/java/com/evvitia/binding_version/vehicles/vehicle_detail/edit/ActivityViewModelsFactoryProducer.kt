/*
 * Supplies the host activity's default view model factory, read fresh on each invoke.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelsFactoryProducer(
	private val fragment: Fragment
) : (() -> ViewModelProvider.Factory) {
	/**
	 * Throws if the fragment has no activity yet.
	 */
	override fun invoke(): ViewModelProvider.Factory =
		fragment.requireActivity().defaultViewModelProviderFactory

}
