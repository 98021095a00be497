/*
 * Gson model of the sign-in reply: session token, user profile and per-company feature switches,
 * on a BaseResponse parameterised with this class. The class has a no-argument constructor, so
 * Gson runs the initializers and then writes only the fields present in the JSON.
 */
package com.evvitia.api.models

import com.evvitia.models.Currency
import com.evvitia.models.Permission
import com.evvitia.models.Settings
import com.google.gson.annotations.SerializedName

/**
 * Sign-in reply: the user's profile and company flags (the keys of models/Profile) with the session
 * token. Some servers put these fields at top level, others nest the same object under "data".
 */
class AuthResponse : BaseResponse<AuthResponse>() {
    /**
     * A key missing from the JSON leaves the initializer's value: 0 for numbers, null for objects
     * and false for flags.
     */
    val id: Long = 0
    val token: String? = null
    @SerializedName("token_expiry") val tokenExpiry: Long = 0
    val timezone: String? = null
    val email: String? = null
    val name: String? = null
    val picture: String? = null
    val language: String? = null
    @SerializedName("company_name") val companyName: String? = null
    val permissions: ArrayList<Permission>? = null
    val behaviors: ArrayList<String>? = null
    val currency: Currency? = null
    val settings: Settings? = null
    val abilities: Abilities? = null
    @SerializedName("date_formats") val dateFormats: ServerDateFormat? = null
    @SerializedName("application_tab") val defaultScreen: String? = null
    @SerializedName("measurement") val metricSystem: String? = null
    /**
     * Int field, so a fractional JSON value such as 1.5 makes Gson fail the whole parse with
     * JsonSyntaxException.
     */
    @SerializedName("company_mileage_increase_limit") val mileageIncreaseLimit: Int = 0
    @SerializedName("company_hours_increase_limit") val hoursIncreaseLimit: Float = 0f
    /**
     * Every company flag below defaults to false, so a feature the reply omits reads as off.
     */
    @SerializedName("company_daily_log") val isShowDailyLog: Boolean = false
    @SerializedName("company_tasks") val isShowTasks: Boolean = false
    @SerializedName("company_offline_ability") val isOfflineModeEnabled: Boolean = false
    @SerializedName("company_pause") val isPauseEnabled: Boolean = false
    @SerializedName("company_custom_attribute_ability") val isCustomAttributesEnabled: Boolean = false
    @SerializedName("company_reinspection") val isReinspectionEnabled: Boolean = false
    @SerializedName("company_labor_rate_ability") val isCompanyLaborRateAbility: Boolean = false
    @SerializedName("company_warehouse_ability") val isCompanyWarehouseAbility: Boolean = false
    @SerializedName("company_issue_verification_enabled") val isIssueQAFlowEnabled: Boolean = false
    @SerializedName("company_maintenance") val isMaintenanceEnabled: Boolean = false
    @SerializedName("company_scan_to_start") val isScanToStartModeEnabled: Boolean = false
    @SerializedName("company_resolve_by_related") val isRelationalResolveEnabled: Boolean = false
    @SerializedName("company_location_ability") val isLocationsEnabled: Boolean = false
    @SerializedName("company_wo_pdf") val isPdfInWorkOrdersEnabled: Boolean = false
    @SerializedName("company_mentions") val isMentionsEnabled: Boolean = false
    @SerializedName("scanner_legacy") val isUseScannerLegacyMode: Boolean = false
    @SerializedName("company_metabase_reports") val isInsightsEnabled: Boolean = false
    @SerializedName("company_vendor") val isVendorsEnabled: Boolean = false
    @SerializedName("company_select_wo_resolver") val isSelectWoResolver: Boolean = false
    @SerializedName("tracking") val isTracking: Boolean = false
    /**
     * Like the other numbers, this is 0 when the reply has no tracking_interval key.
     */
    @SerializedName("tracking_interval") val trackingInterval: Int = 0
}
