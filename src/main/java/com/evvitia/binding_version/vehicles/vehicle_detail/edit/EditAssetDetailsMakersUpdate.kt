/*
 * Refills the maker adapter with each list it receives and builds a dropdown over it, anchored to
 * the maker field and opened from that field or its end icon. When the connectivity check passes,
 * picking a maker clears the model and trim fields and saves a copy of the view model's asset with
 * the new maker and a blank model and trim. It then asks the view model for the models of that
 * year and maker. Without a connection it saves the current asset unchanged.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal class EditAssetDetailsMakersUpdate(
    private val fragment: EditAssetDetailsFragment,
    private val binding: FragmentEditAssetDetailsBinding
) : suspend (List<String>) -> Unit {
    override suspend fun invoke(p1: List<String>) {
        // Clearing before adding means each emission replaces the list instead of appending
        // duplicates to it.
        fragment.makerAdapter.clear()
        fragment.makerAdapter.addAll(p1)
        val makerDropdown = fragment.createDropdown(
            anchor = binding.makerSpinner.text,
            adapter = fragment.makerAdapter,
        ) { v, p, pos, i ->
            val preAsset = fragment.viewModel.assetModel.value
            if (Utils.checkInternetConnection(fragment.requireContext())) {
                binding.modelsSpinner.text.setText("")
                binding.trimSpinner.text.setText("")
                val modelTemp = preAsset.copy(
                    maker = fragment.makerAdapter.getItem(pos),
                    model = "",
                    trim = "",
                )
                fragment.viewModel.saveAsset(
                    fragment.preEditAsset(
                        modelTemp,
                        fragment.viewModel.behavior.value
                    )
                )
                // Models are requested only when both the picked item and the copied asset's year
                // are non-null; otherwise only the save above takes effect.
                fragment.makerAdapter.getItem(pos)?.let { maker ->
                    modelTemp.year?.let { year ->
                        fragment.viewModel.getModels(year, maker)
                    }
                }
            } else {
                fragment.viewModel.saveAsset(
                    fragment.preEditAsset(
                        preAsset,
                        fragment.viewModel.behavior.value
                    )
                )
            }
        }
        binding.makerSpinner.text.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            makerDropdown.show()
        }
        binding.makerSpinner.endImage.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            makerDropdown.show()
        }
    }
}
