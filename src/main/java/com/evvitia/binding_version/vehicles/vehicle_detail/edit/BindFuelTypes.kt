/*
 * Fills the fuel-type adapter from the given list and attaches a dropdown to the fuel type field.
 * Picking an entry copies the current asset with that fuel type, passes it through preEditAsset
 * with the current behavior, and saves it through the view model.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal fun EditAssetDetailsFragment.bindFuelTypes(list: List<String>, viewBinding: FragmentEditAssetDetailsBinding) {
    // Clearing first means each call replaces the previous entries rather than appending to them.
    fuelTypesAdapter.clear()
    fuelTypesAdapter.addAll(list)
    createDropdown(
        viewBinding.fuelTypeSpinner.text, fuelTypesAdapter
    ) { _, _, position, _ ->
        viewModel.saveAsset(
            asset = preEditAsset(
                viewModel.assetModel.value.copy(fuelType = fuelTypesAdapter.getItem(position)),
                viewModel.behavior.value
            )
        )
    }.also { createdDropDown ->
        viewBinding.fuelTypeSpinner.text.setOnClickListener {
            // Focus is dropped from whichever view holds it before the dropdown opens; the end
            // icon does the same.
            binding?.root?.findFocus()?.clearFocus()
            createdDropDown.show()
        }
        viewBinding.fuelTypeSpinner.endImage.setOnClickListener {
            binding?.root?.findFocus()?.clearFocus()
            createdDropDown.show()
        }
    }
}
