/*
 * Collects top-level constants: string keys grouped by prefix (BUNDLE_KEY_, REQUEST_KEY, FILTERS_,
 * USER_) plus a few fixed values. Each key is matched by its string value wherever it is used.
 * Renaming a constant leaves behaviour unchanged, but changing its value changes the key itself.
 */
package com.evvitia.api.constants

const val BUNDLE_KEY_TYPE = "bundle_key_type"
const val BUNDLE_KEY_PRIORITY = "bundle_key_priority"
const val BUNDLE_KEY_CATEGORY = "bundle_key_category"
const val BUNDLE_KEY_WORKFLOW = "bundle_key_workflow"
const val BUNDLE_KEY_TASK_CATEGORY = "bundle_key_task_category"

const val BUNDLE_KEY_ASSET = "bundle_key_asset"
const val BUNDLE_KEY_LOCATION = "bundle_key_location"

const val BUNDLE_KEY_ASSIGNEE = "bundle_key_assignee"
const val BUNDLE_KEY_TEAM = "bundle_key_team"
const val BUNDLE_KEY_REPORTER = "bundle_key_reporter"
const val BUNDLE_KEY_WORKFLOW_CATEGORY = "bundle_key_workflow_category"
const val BUNDLE_KEY_VENDOR = "bundle_key_vendor"
const val BUNDLE_KEY_CUSTOM_ATTRIBUTE = "bundle_key_custom_attribute"
const val BUNDLE_KEY_ROLE = "bundle_key_role"
const val REQUEST_KEY = "request_key"
const val REQUEST_KEY_CUSTOM_ATTRIBUTE = "request_key_custom_attribute"

const val LOGIN = "login"
const val PASSWORD = "password"
const val COMPANY_NAME = "company_name"
const val DEVICE_TYPE = "device_type"
/**
 * Unlike the neighbouring constants, whose values equal their lowercased names, DEVICE_OS holds
 * the value "android".
 */
const val DEVICE_OS = "android"
const val METRIC_SYSTEM = "metric_system"
const val SERVER_DATE_FORMAT = "server_date_format"
const val LOCALE = "locale"

const val STATUS = "status"
/** Login preference vars*/
const val USER_ID = "user_id"
const val USER_NAME = "user_name"
const val USER_ROLES = "user_roles"
const val USER_TEAMS = "user_teams"

/**
 * The value "device_token" differs from the constant's name.
 */
const val NOTIFICATIONS_TOKEN = "device_token"
const val FILTERS = "filters"
const val FILTERS_DATA = "filters_data"
const val FILTERS_KEY = "filters_key"
const val FILTERS_BUNDLE = "filters_bundle"

const val LOGIN_BY = "login_by"
/**
 * The value "social_unique_id" differs from the constant's name.
 */
const val SOCIAL_ID = "social_unique_id"
const val USER_EMAIL = "user_email"
/** Error closed **/
const val ERROR_CLOSED_MESSAGE = "closed"

/**
 * This is the only Int constant here; every other constant is a String.
 */
const val CUSTOMER_LOGIN_ERROR_CODE = 191

const val HOURS_LIMIT  = "hours_limit"
const val MILEAGE_LIMIT = "mileage_limit"
