/*
 * Loads the vehicle types into rooTypeAdapter and binds a dropdown to the rooType field. A
 * selection goes to processSelectorType rather than straight to a save, and the text field and its
 * end icon both open the list.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.databinding.FragmentEditAssetDetailsBinding
import com.evvitia.models.VehicleType

internal fun EditAssetDetailsFragment.bindRooTypes(list: List<VehicleType>, viewBinding: FragmentEditAssetDetailsBinding) {
    // The adapter is cleared before adding, so repeated binds never duplicate entries.
    rooTypeAdapter.clear()
    rooTypeAdapter.addAll(list)
    createDropdown(viewBinding.rooTypeSpinner.text, rooTypeAdapter) { _, _, position, _ ->
        val asset = viewModel.assetModel.value
        // A null item at the picked position is skipped. Otherwise the view model gets both the
        // raw type and an asset copy holding it, prepared with the current behavior.
        rooTypeAdapter.getItem(position)?.let { vehicleType ->
            viewModel.processSelectorType(
                value = vehicleType,
                asset = preEditAsset(asset.copy(vehicleType = vehicleType), viewModel.behavior.value)
            )
        }
    }.also { createdDropDown ->
        viewBinding.rooTypeSpinner.text.setOnClickListener {
            binding?.root?.findFocus()?.clearFocus()
            createdDropDown.show()

        }
        viewBinding.rooTypeSpinner.endImage.setOnClickListener {
            binding?.root?.findFocus()?.clearFocus()
            createdDropDown.show()
        }
    }
}
