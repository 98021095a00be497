/*
 * Refills the year adapter with each received list and binds a dropdown to the year field and its
 * end icon. Picking a year starts the cascade. When the connectivity check passes, the maker,
 * model and trim fields are emptied, and the asset is saved with the new year and those three
 * values blanked. Makes for that year are then requested from the view model. Without a connection
 * the existing asset is saved unchanged.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.view.View
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal class EditAssetDetailsYearsUpdate(
    private val fragment: EditAssetDetailsFragment,
    private val binding: FragmentEditAssetDetailsBinding
) : suspend (List<String>) -> Unit {
    override suspend fun invoke(p1: List<String>) {
        fragment.yearsAdapter.clear()
        fragment.yearsAdapter.addAll(p1)
        val yearsAnchorView: View = binding.yearsSpinner.text
        val yearsDropdown = fragment.createDropdown(
            anchor = yearsAnchorView,
            adapter = fragment.yearsAdapter,
            { v, p, pos, i ->
                val preAsset = fragment.viewModel.assetModel.value
                if (Utils.checkInternetConnection(fragment.requireContext())) {
                    binding.makerSpinner.text.setText("")
                    binding.modelsSpinner.text.setText("")
                    binding.trimSpinner.text.setText("")
                    // Maker, model and trim are blanked because values chosen under the old year
                    // may not apply to the new one. A null item is stored as an empty year, and
                    // the makes request below is then skipped.
                    fragment.viewModel.saveAsset(
                        fragment.preEditAsset(
                            preAsset.copy(
                                year = fragment.yearsAdapter.getItem(pos) ?: "",
                                maker = "",
                                model = "",
                                trim = "",
                            ),
                            fragment.viewModel.behavior.value
                        )
                    )
                    fragment.yearsAdapter.getItem(pos)?.let {
                        fragment.viewModel.getMakes(it)
                    }
                } else {
                    fragment.viewModel.saveAsset(
                        fragment.preEditAsset(
                            preAsset,
                            fragment.viewModel.behavior.value
                        )
                    )
                }
            },
        )
        binding.yearsSpinner.text.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            yearsDropdown.show()
        }
        binding.yearsSpinner.endImage.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            yearsDropdown.show()
        }
    }
}
