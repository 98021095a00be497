/*
 * Lets any Context run the UserPermissions checks on itself; the vararg form spreads its
 * permission names back out.
 */
package com.evvitia.helper.userPermission

import android.content.Context

/**
 * Context forms of UserPermissions' checks.
 */
fun Context.existPermission(permission: String) = UserPermissions.existPermission(this, permission)
fun Context.existOneOfPermission(vararg permission: String) = UserPermissions.existOneOfPermission(this, *permission)
