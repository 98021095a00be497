/*
 * Stops the loading state and draws validation results onto the edit form: a dialog if any error
 * exists, error text per field, a red team section, and spinner error states. Every field is set
 * whether or not it has an error, so a null entry clears an earlier message.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentEditAssetDetailsBinding

internal fun EditAssetDetailsFragment.showErrors(
    binding: FragmentEditAssetDetailsBinding,
    errors: ErrorsAssetData,
) {
    viewModel.updateLoading(false)
    if (errors.hasError()) {
        Utils.showErrorDialog(requireContext(), getString(R.string.required_fields_error_txt))
    }
    binding.vinCodeInputLayout.error = errors.vinCode?.errorRes?.let { getString(it) }
    binding.yearText.layout_2.error = errors.year?.errorRes?.let { getString(it) }
    binding.makerText.layout_2.error = errors.maker?.errorRes?.let { getString(it) }
    binding.modelText.layout_2.error = errors.model?.errorRes?.let { getString(it) }
    binding.nicknameText.layout_2.error = errors.nickname?.errorRes?.let { getString(it) }
    binding.mileageText.layout_2.error = errors.mileage?.errorRes?.let { getString(it) }
    binding.heavyMileageText.layout_2.error = errors.heavyMileage?.errorRes?.let { getString(it) }
    // The team section has no input layout, so its label, title color and divider are switched by
    // hand between normal and red.
    binding.carGroupError.isVisible = errors.team != null
    // An empty string rather than null resets the text of the hidden label.
    binding.carGroupError.text = errors.team?.errorRes?.let { getString(it) } ?: ""
    binding.carGroupTitle.setTextColor(
        if (errors.team == null) {
            ContextCompat.getColor(requireContext(), R.color.light_grey)
        } else {
            ContextCompat.getColor(requireContext(), R.color.red)
        }
    )
    binding.dividerTeam.setBackgroundColor(
        if (errors.team == null) {
            ContextCompat.getColor(requireContext(), R.color.black_10_op)
        } else {
            ContextCompat.getColor(requireContext(), R.color.red)
        }
    )
    // The fuel and category spinners always get their error state, while the remaining spinners
    // are updated only while their container is visible. Year, model and maker errors are also
    // applied to the text fields above.
    spinnerError(binding.fuelTypeSpinner, errors.fuel)
    spinnerError(binding.vehicleCategorySpinner, errors.assetCategory)
    if (binding.yearsSpinner.container.isVisible) {
        spinnerError(binding.yearsSpinner, errors.year)
    }
    if (binding.modelsSpinner.container.isVisible) {
        spinnerError(binding.modelsSpinner, errors.model)
    }
    if (binding.makerSpinner.container.isVisible) {
        spinnerError(binding.makerSpinner, errors.maker)
    }
    if (binding.trimSpinner.container.isVisible) {
        spinnerError(binding.trimSpinner, errors.trim)
    }
    if (binding.rooTypeSpinner.container.isVisible) {
        spinnerError(binding.rooTypeSpinner, errors.vehicleType)
    }
    if (binding.rooStatusSpinner.container.isVisible) {
        spinnerError(binding.rooStatusSpinner, errors.carStatus)
    }
}
