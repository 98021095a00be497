/*
 * Applies a newly loaded profile. It puts the user and company names in the header, then stores
 * the profile's permissions, behaviors, company settings and feature flags through
 * UserPermissions, UserBehaviors, Utils and SharedHelper, keyed on the fragment's context.
 * requireContext means it must run while the fragment is attached. Other screens then read these
 * stored values instead of the profile object.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentWorkflowsListBinding
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.userBehaviours.UserBehaviors
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Profile

internal fun WorkflowsListFragment.applyProfile(binding: FragmentWorkflowsListBinding, profile: Profile) {
    with(binding) {
        profileButton.text = profile.name
        textCompanyName.text = profile.companyName
    }
    UserPermissions.savePermissions(requireContext(), profile.permissions)
    UserBehaviors.saveBehaviors(requireContext(), profile.behaviors)
    UserPermissions.savePermissions(requireContext(), profile.permissions)
    Utils.saveCurrencySymbol(requireContext(), profile.currency)
    Utils.setShowCompanyDailyLog(requireContext(), profile.showDailyLog)
    Utils.setCustomAttributesEnabled(requireContext(), profile.isCustomAttributesEnabled)
    Utils.setPauseEnabled(requireContext(), profile.isPauseEnabled)
    Utils.setOfflineModeEnabled(requireContext(), profile.isOfflineModeEnabled)
    Utils.setReinspectionEnabled(requireContext(), profile.isReinspectionEnabled)
    Utils.setTimezone(requireContext(), profile.timezone)
    Utils.setCompanyLaborRatePermission(requireContext(), profile.isCompanyLaborRateAbility)
    Utils.setCompanyWarehousePermission(requireContext(), profile.isCompanyWarehouseAbility)
    // abilities may be null. Each ability-based flag then falls back to false, so a profile
    // without abilities turns all four off.
    Utils.setCompanyWarrantyPermission(
        requireContext(),
        profile.abilities?.companyWarranty ?: false
    )
    Utils.setCompanyVehicleCategoryRequired(
        requireContext(),
        profile.abilities?.vehicleCategoryRequired ?: false
    )
    Utils.setCompanyWorkOrderBackdate(
        requireContext(),
        profile.abilities?.backdateWorkOrder ?: false
    )
    Utils.setCompanyWorkOrderTimers(
        requireContext(),
        profile.abilities?.workOrderTimers ?: false
    )
    Utils.setMaintenanceEnabled(requireContext(), profile.isCompanyMaintenance)
    Utils.setScanToStartEnabled(requireContext(), profile.isScanToStartModeEnabled)
    Utils.setRelationalResolveEnabled(requireContext(), profile.isRelationalResolveEnabled)
    Utils.setLocationsEnabled(requireContext(), profile.isLocationsEnabled)
    Utils.setPdfInWorkOrdersEnabled(requireContext(), profile.isPdfInWorkOrdersEnabled)
    Utils.setDefaultScreen(requireContext(), profile.defaultScreen)
    Utils.setInsightsEnabled(requireContext(), profile.isInsightsEnabled)
    Utils.setVendorsEnabled(requireContext(), profile.isVendorsEnabled)
    Utils.setUserSettings(requireContext(), profile.settings)
    Utils.setQAFlowEnabled(requireContext(), profile.isIssueQAFlowEnabled)
    Utils.setServerDateFormat(requireContext(), profile.dateFormats)
    // The measurement value is stored as given under the "metric_system" key.
    SharedHelper.putKey(requireContext(), "metric_system", profile.measurement)
    // A missing limit becomes 0, widened to Long: a null limit stores 0L, and a limit of 500
    // stores 500L.
    SharedHelper.putKey(requireContext(), "mileage_limit", (profile.mileageIncreaseLimit ?: 0).toLong())
    // A missing hours limit is stored as 0f, keeping the stored type a float.
    SharedHelper.putKey(requireContext(), "hours_limit", profile.hoursIncreaseLimit ?: 0f)
}
