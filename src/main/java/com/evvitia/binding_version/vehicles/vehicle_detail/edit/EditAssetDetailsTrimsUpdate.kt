/*
 * Refills the trim adapter with each received list and binds a dropdown to the trim field and its
 * end icon. Unlike the year, maker and model pickers, a trim pick has no connectivity check and
 * starts no further fetch. It always saves the asset with the chosen trim, which is the last level
 * of the cascade.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal class EditAssetDetailsTrimsUpdate(
    private val fragment: EditAssetDetailsFragment,
    private val binding: FragmentEditAssetDetailsBinding
) : suspend (List<String>) -> Unit {
    override suspend fun invoke(p1: List<String>) {
        fragment.trimsAdapter.clear()
        fragment.trimsAdapter.addAll(p1)
        val trimDropdown = fragment.createDropdown(
            anchor = binding.trimSpinner.text,
            adapter = fragment.trimsAdapter,
        )
        { v, p, pos, i ->
            val preAsset =
                fragment.viewModel.assetModel.value.copy(
                    trim = fragment.trimsAdapter.getItem(
                        pos
                    )
                )
            fragment.viewModel.saveAsset(
                fragment.preEditAsset(
                    preAsset,
                    fragment.viewModel.behavior.value
                )
            )
        }
        // Clearing focus first takes it off whichever view holds it before the popup opens.
        binding.trimSpinner.text.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            trimDropdown.show()
        }
        binding.trimSpinner.endImage.setOnClickListener {
            fragment.binding?.root?.findFocus()?.clearFocus()
            trimDropdown.show()
        }
    }

}
