/*
 * Fills the asset-type adapter with localized labels and wires a dropdown whose selection saves
 * the current asset without attributes, clears cached attributes, then reports the chosen type.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal fun EditAssetDetailsFragment.showAssetTypes(
    binding: FragmentEditAssetDetailsBinding,
    list: List<AssetTypeByBehavior>,
) {
    assetTypeAdapter.clear()
    val assetsTypesArray = list.map { getString(it.text) }
    assetTypeAdapter.addAll(assetsTypesArray)
    // The position indexes straight into list, because the adapter was filled from list in the
    // same order.
    val popupWindow = createDropdown(binding.assetsLayout.text, assetTypeAdapter) { _, _, position, _ ->
        val selectedType = list[position]
        if (selectedType != null) {
            viewModel.saveAsset(preEditAsset(viewModel.assetModel.value.copy(attributes = null), viewModel.behavior.value))
            // Clear cache attributes
            viewModel.setAttributes(listOf())
            viewModel.onTypeItemSelected(selectedType)
        }
    }
    // The text and the end icon open the same popup, and any focused field loses focus first.
    binding.assetsLayout.text.setOnClickListener {
        this.binding?.root?.findFocus()?.clearFocus()
        popupWindow.show()
    }
    binding.assetsLayout.endImage.setOnClickListener {
        this.binding?.root?.findFocus()?.clearFocus()
        popupWindow.show()
    }
}
