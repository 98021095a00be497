package com.ralsatra.inspection.IssuesResolve

/**
 * Keys are matched by string value, so a rename must reach every reader and writer.
 */
const val ODO = "odo"
const val IS_FIX = "is_fix"
const val IS_RELATED_RESOLVE = "is_related_resolve"
const val ASSET_TYPE = "asset_type"
const val ISSUE_LABEL = "issue_label"
const val ISSUE_ID = "issue_id"
const val MAX_ODO_LENGTH = "max_odo_length"
const val IS_FORCE_SCAN_ENABLED = "force_scan_enabled"
const val USER_NAME = "user_name"
