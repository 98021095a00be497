/*
 * Holds the filter view model's class name as a string map key, plus a field of that class type.
 */
package com.evvitia.more_tab.issueManagement.filter;

public final class FilterListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.more_tab.issueManagement.filter.FilterListViewModel";

  static FilterListViewModel keepFieldType;
}
