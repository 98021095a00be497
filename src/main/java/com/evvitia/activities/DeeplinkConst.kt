/*
 * Declares top-level compile-time string constants for the package, pairing action names such as
 * opening a task, asset, issue or work order with the key names for their ids, VIN and nickname.
 */
package com.evvitia.activities

/**
 * Being const val, each value is copied into every caller when compiled.
 */
const val OPEN_TASK = "open_task"
const val OPEN_TASK_BY_ID = "open_task_by_id"
const val OPEN_ASSET = "open_asset"
const val OPEN_ASSET_BY_ID = "open_asset_by_id"
const val OPEN_ASSET_BY_VIN = "open_asset_by_vin"
const val AUTOLOGIN = "autologin"
/**
 * Only this value uses a hyphen instead of underscores.
 */
const val CREATE_PASSWORD = "create-password"
const val OPEN_ASSET_BY_NICKNAME = "open_asset_by_nickname"
const val OPEN_ISSUE = "open_issue"
const val EDIT_WORKFLOW = "edit_workflow"
const val SELECT_WORKFLOW = "select_workflow"
const val START_WORKFLOW = "start_workflow"
const val OPEN_WO = "open_wo"
const val TASK_ID = "task_id"
const val ISSUE_ID = "issue_id"
const val WORKFLOW_ID = "workflow_id"
const val WORK_ORDER_ID = "work_order_id"
const val NOTIFICATION_ACTION = "notification_action"
const val ASSET_ID = "asset_id"
const val ASSET_VIN = "asset_vin"
const val REQUEST_ID = "request_id"
const val ASSET_NICKNAME = "asset_nickname"
const val OPEN = "open"
