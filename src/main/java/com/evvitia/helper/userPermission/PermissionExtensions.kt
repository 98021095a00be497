package com.evvitia.helper.userPermission

import android.content.Context

// Extension forms of UserPermissions' checks, as ProfileFragment calls them.

fun Context.existPermission(@PermissionTypes permission: String): Boolean =
    UserPermissions.existPermission(this, permission)

fun Context.existOneOfPermission(@PermissionTypes vararg permission: String): Boolean =
    UserPermissions.existOneOfPermission(this, *permission)
