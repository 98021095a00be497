/*
 * Persists the names of the user's permissions under one stored key and answers whether a given
 * name, or any of several, was saved. savePermissions keeps only the names, not the Permission
 * objects themselves.
 */
package com.evvitia.helper.userPermission;

import android.content.Context;

import com.evvitia.binding_version.Utils;
import com.evvitia.models.Permission;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class UserPermissions {

    private static final String PREF_PERMISSION = "permission";

    public static void savePermissions(Context context, ArrayList<Permission> permissions) {
        Utils.putKeySet(context, PREF_PERMISSION, processUserPermission(permissions));
    }

    public static boolean existPermission(Context context, @PermissionTypes String permission) {
        return Utils.getKeySet(context, PREF_PERMISSION).contains(permission);
    }

    /**
     * Returns true at the first match; with no arguments the loop never runs and the result is
     * false. Each name is looked up in storage again.
     */
    public static boolean existOneOfPermission(Context context, @PermissionTypes String... permission) {
        boolean status = false;
        for (String permName : permission) {
            if (existPermission(context, permName)) {
                status = true;
                break;
            }
        }
        return status;
    }

    public static void resetPermissions(Context context) {
        Utils.removeKey(context, PREF_PERMISSION);
    }

    private static ArrayList<String> processUserPermission(ArrayList<Permission> permissions) {
        ArrayList<String> tempPermissions = new ArrayList<>();
        if (permissions != null) {
            for (int i = 0; i < permissions.size(); i++) {
                Permission currentPermission = permissions.get(i);
                // Null Permission entries are skipped, but a null name from a present entry is
                // still added.
                if (currentPermission != null) {
                    tempPermissions.add(currentPermission.getName());
                }
            }
        }

        return tempPermissions;
    }
}
