package com.evvitia.binding_version

import android.content.Context
import androidx.fragment.app.Fragment

// Extension forms of Utils' static helpers, as ProfileFragment calls them.

fun Context.checkInternetConnection(): Boolean = Utils.checkInternetConnection(this)

fun Context.checkStoragePermissions(): Boolean = Utils.checkStoragePermissions(this)

fun Fragment.requestStoragePermissions(requestCode: Int) = Utils.requestStoragePermissions(this, requestCode)

fun IntArray.checkPermissionsGranted(): Boolean = Utils.checkPermissionsGranted(this)

fun Context.getAssignedAssetId(): Long = Utils.getAssignedAssetId(this)

fun Context.getAssignedAssetName(): String = Utils.getAssignedAssetName(this).orEmpty()

fun Context.isOfflineModeEnabled(): Boolean = Utils.isOfflineModeEnabled(this)

fun Context.removeHistoryFilters() = Utils.removeHistoryFilters(this)

fun Context.removeIssueManagementFilters(assetId: Long) = Utils.removeIssueManagementFilters(this, assetId)

fun Context.removeWorkOrdersFilters(assetId: Long) = Utils.removeWorkOrdersFilters(this, assetId)

fun Context.showErrorDialog(message: String) = Utils.showErrorDialog(this, message)
