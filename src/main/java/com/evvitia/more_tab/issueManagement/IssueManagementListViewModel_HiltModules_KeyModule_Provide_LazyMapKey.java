/*
 * Pairs the view model's class name string, used as the key-set map key, with a field of that
 * class type.
 */
package com.evvitia.more_tab.issueManagement;

public final class IssueManagementListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.more_tab.issueManagement.IssueManagementListViewModel";

  static IssueManagementListViewModel keepFieldType;
}
