/*
 * Fills the group adapter and opens a dropdown from the car group chip area. A picked group is
 * reported through groupAdded together with the current asset after preEditAsset.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.databinding.FragmentEditAssetDetailsBinding
import com.evvitia.models.CarGroup

@JvmSuppressWildcards
internal fun EditAssetDetailsFragment.bindVehicleGroups(list: List<CarGroup>, viewBinding: FragmentEditAssetDetailsBinding) {
    vehicleGroupsAdapter.clear()
    vehicleGroupsAdapter.addAll(list)
    createDropdown(
        viewBinding.carGroupChipGroup, vehicleGroupsAdapter
    ) { _, _, position, _ ->
        viewModel.groupAdded(
            vehicleGroupsAdapter.getItem(position),
            preEditAsset(
                viewModel.assetModel.value, viewModel.behavior.value
            )
        )
    }.also { createdDropDown ->
        viewBinding.carGroupChipGroup.setOnClickListener {
            binding?.root?.findFocus()?.clearFocus()
            createdDropDown.show()
        }
    }
}
