/*
 * Stores a fetched Profile in local settings. Behaviors and permissions go to their own helpers,
 * flags, timezone, default screen, user settings and date formats go to Utils, and measurement and
 * limits go to SharedHelper keys. Every field is written on each call except the two increase
 * limits, which are written only when non-null.
 */
package com.evvitia.extensions.userSettings

import android.content.Context
import com.evvitia.binding_version.Utils
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.userBehaviours.UserBehaviors
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Profile

fun Profile.handleSuccessResponse(context: Context) {
  UserBehaviors.saveBehaviors(context, this.behaviors)
  UserPermissions.savePermissions(context, this.permissions)
  Utils.saveCurrencySymbol(context, this.currency)
  Utils.setShowCompanyDailyLog(context, this.showDailyLog)
  Utils.setCustomAttributesEnabled(context, this.isCustomAttributesEnabled)
  Utils.setPauseEnabled(context, this.isPauseEnabled)
  Utils.setOfflineModeEnabled(context, this.isOfflineModeEnabled)
  Utils.setReinspectionEnabled(context, this.isReinspectionEnabled)
  Utils.setCompanyLaborRatePermission(context, this.isCompanyLaborRateAbility)
  Utils.setCompanyWarehousePermission(context, this.isCompanyWarehouseAbility)
  Utils.setTimezone(context, this.timezone)
  // A missing abilities block still writes false to all four flags rather than skipping them, and
  // each present ability that is null also falls back to false.
  if (this.abilities != null) {
    Utils.setCompanyWarrantyPermission(context, this.abilities?.companyWarranty ?: false)
    Utils.setCompanyVehicleCategoryRequired(context, this.abilities?.vehicleCategoryRequired ?: false)
    Utils.setCompanyWorkOrderBackdate(context, this.abilities?.backdateWorkOrder ?: false)
    Utils.setCompanyWorkOrderTimers(context, this.abilities?.workOrderTimers ?: false)
  } else {
    Utils.setCompanyWarrantyPermission(context, false)
    Utils.setCompanyVehicleCategoryRequired(context, false)
    Utils.setCompanyWorkOrderBackdate(context, false)
    Utils.setCompanyWorkOrderTimers(context, false)
  }
  Utils.setMaintenanceEnabled(context, this.isCompanyMaintenance)
  Utils.setScanToStartEnabled(context, this.isScanToStartModeEnabled)
  Utils.setLocationsEnabled(context, this.isLocationsEnabled)
  Utils.setDefaultScreen(context, this.defaultScreen)
  Utils.setInsightsEnabled(context, this.isInsightsEnabled)
  Utils.setVendorsEnabled(context, this.isVendorsEnabled)
  Utils.setUserSettings(context, this.settings)
  Utils.setQAFlowEnabled(context, this.isIssueQAFlowEnabled)
  Utils.setServerDateFormat(context, this.dateFormats)
  // Measurement is stored under the plain key "metric_system", apart from the Utils setters.
  SharedHelper.putKey(context, "metric_system", this.measurement)
  // The mileage limit is converted with toLong before storing; when it is null, nothing is written
  // for "mileage_limit".
  this.mileageIncreaseLimit?.let {
    SharedHelper.putKey(context,
                        "mileage_limit",
                        it.toLong())
  }
  // The hours limit is stored as it is, without conversion, and a null limit writes nothing for
  // "hours_limit".
  this.hoursIncreaseLimit?.let {
    SharedHelper.putKey(context,
                        "hours_limit",
                        it)
  }
}
