/*
 * String constants for the permission names that UserPermissions stores and tests. A
 * source-retained StringDef lets lint restrict @PermissionTypes parameters to a listed subset.
 * Values are compared exactly against the names saved from Permission objects, so each must match
 * those names character for character. Several constants are declared but not listed in the
 * StringDef, so passing them to an annotated parameter draws a lint warning, though it works at
 * runtime.
 */
package com.evvitia.helper.userPermission;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VEHICLE_SCAN appears twice in this list, and the repeat has no effect. Constants left out of it
 * include MAINTENANCE_EDIT, all the comment permissions, WO_MANAGER and WO_MANAGER_IN_APP.
 */
@StringDef(value = {
        PermissionTypes.NONE,
        PermissionTypes.MENU_WO,
        PermissionTypes.MENU_TASKS,
        PermissionTypes.MENU_ISSUES,
        PermissionTypes.MENU_INSIGHTS,
        PermissionTypes.DOCUMENT_COMPANY,
        PermissionTypes.DOCUMENT_GROUP,
        PermissionTypes.DOCUMENT_USER,
        PermissionTypes.DOCUMENT_VEHICLE,
        PermissionTypes.GROUP_UPDATE,
        PermissionTypes.VEHICLE_SCAN,
        PermissionTypes.VEHICLE_SELECT,
        PermissionTypes.VEHICLE_ADD,
        PermissionTypes.VEHICLE_EDIT,
        PermissionTypes.VEHICLE_DELETE,
        PermissionTypes.VEHICLE_STATUS,
        PermissionTypes.MILEAGE_OVERRIDE,
        PermissionTypes.USER_EDIT,
        PermissionTypes.WO_ASSIGN,
        PermissionTypes.VIEW_LOCATIONS,
        PermissionTypes.ISSUE_MANAGEMENT_IN_APP,
        PermissionTypes.VEHICLE_SCAN,
        PermissionTypes.VIEW_ISSUES,
        PermissionTypes.RESOLVE_ISSUES,
        PermissionTypes.VERIFY_ISSUES,
        PermissionTypes.ASSIGN_ISSUES,
        PermissionTypes.HISTORY_ASSETS,
        PermissionTypes.REINSPECT,
        PermissionTypes.RESOLVE_WO,
        PermissionTypes.RESOLVE_ISSUES_IN_INSPECTION
})
@Retention(RetentionPolicy.SOURCE)
public @interface PermissionTypes {

    String NONE = "none";
    String MENU_WO = "menu-wo";
    String MENU_TASKS = "menu-tasks";
    String MENU_ISSUES = "menu-issues";
    // The stored name is "menu-report", so a check on MENU_INSIGHTS succeeds only for that name.
    String MENU_INSIGHTS = "menu-report";
    String DOCUMENT_COMPANY = "document-company";
    String DOCUMENT_GROUP = "document-group";
    String DOCUMENT_USER = "document-user";
    String DOCUMENT_VEHICLE = "document-vehicle";

    String GROUP_UPDATE = "group-profile-update";

    String VEHICLE_SCAN = "vehicle-scan-qr-in-app";
    String VEHICLE_SELECT = "vehicle-select-in-app";
    String VEHICLE_ADD = "vehicle-add";
    String VEHICLE_EDIT = "vehicle-edit";
    String VEHICLE_DELETE = "vehicle-delete";
    String VEHICLE_STATUS = "vehicle-status";
    String MILEAGE_OVERRIDE = "mileage-override";

    String USER_EDIT = "user-edit";
    // Shares the value "menu-issues" with MENU_ISSUES, so both constants test the same stored
    // permission and cannot be granted separately.
    String VIEW_ISSUES = "menu-issues";
    String VIEW_LOCATIONS = "location-list";
    String ISSUE_MANAGEMENT_IN_APP = "issue-management-in-app";
    String MAINTENANCE_EDIT = "maintenance-edit";

    String VERIFY_ISSUES = "issue-verify";
    String RESOLVE_ISSUES = "issue-resolve";
    String ASSIGN_ISSUES = "issue-assign";

    String WO_ASSIGN = "wo-assign";

    // Comment permissions come in view and add pairs for each subject, each a separate name, so
    // holding add does not imply view when checked through existPermission.
    String COMMENT_VIEW_WORKFLOW = "comment-view-request";
    String COMMENT_ADD_WORKFLOW = "comment-add-request";

    String COMMENT_VIEW_WORKFLOW_TYPE = "comment-view-service-type";
    String COMMENT_ADD_WORKFLOW_TYPE = "comment-add-service-type";

    String COMMENT_VIEW_WORK_ORDER = "comment-view-work-order";
    String COMMENT_ADD_WORK_ORDER = "comment-add-work-order";

    String COMMENT_VIEW_ISSUE = "comment-view-issue";
    String COMMENT_ADD_ISSUE = "comment-add-issue";

    String COMMENT_VIEW_ASSET = "comment-view-car";
    String COMMENT_ADD_ASSET = "comment-add-car";

    String WO_MANAGER = "wo-manager";

    //WO MANAGER
    String WO_MANAGER_IN_APP = "wo-manager-in-app";

    String HISTORY_ASSETS = "history-assets";

    //INSPECTION REINSPECTION
    String REINSPECT = "inspection-review";
    //INSPECTION RESOLVE ISSUE
    String RESOLVE_ISSUES_IN_INSPECTION = "inspection-issue-remove";
    //WO RESOLVE
    String RESOLVE_WO = "wo-resolve";

}
