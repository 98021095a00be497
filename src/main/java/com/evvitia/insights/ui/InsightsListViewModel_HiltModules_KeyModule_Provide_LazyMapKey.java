/*
 * Holds the fully qualified InsightsListViewModel class name used as the lazy class key for the
 * key-set entry.
 */
package com.evvitia.insights.ui;

public final class InsightsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InsightsListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.insights.ui.InsightsListViewModel";
}
