/*
 * Refills the model adapter with each received list and binds a dropdown to the model field and
 * its end icon. When the connectivity check passes, a pick clears the trim field and saves the
 * asset with the chosen model and a blank trim. It then requests trims for the asset's year, its
 * maker and the chosen model. Without a connection the current asset is saved unchanged, so year,
 * maker and model stay as they were.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal class EditAssetDetailsModelsUpdate(
    private val fragment: EditAssetDetailsFragment,
    private val binding: FragmentEditAssetDetailsBinding
) : suspend (List<String>) -> Unit {
    override suspend fun invoke(p1: List<String>) {
        fragment.modelsAdapter.clear()
        fragment.modelsAdapter.addAll(p1)
        val modelsDropdown = fragment.createDropdown(
            anchor = binding.modelsSpinner.text,
            adapter = fragment.modelsAdapter,
        )
        { v, p, pos, i ->
            val preAsset = fragment.viewModel.assetModel.value
            if (Utils.checkInternetConnection(fragment.requireContext())) {
                binding.trimSpinner.text.setText("")
                val model = preAsset.copy(
                    model = fragment.modelsAdapter.getItem(pos),
                    trim = ""
                )
                fragment.viewModel.saveAsset(
                    fragment.preEditAsset(
                        model,
                        fragment.viewModel.behavior.value
                    )
                )
                // The trim request needs the picked model and the copy's maker and year to be
                // non-null; if any of them is null no request is made, though the save above has
                // already run.
                fragment.modelsAdapter.getItem(pos)?.let {
                    model.let { model ->
                        model.maker?.let { make ->
                            model.year?.let { year ->
                                fragment.viewModel.getTrim(year, make, it)
                            }
                        }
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
        binding.modelsSpinner.text.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            modelsDropdown.show()
        }
        binding.modelsSpinner.endImage.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            modelsDropdown.show()
        }
    }
}
