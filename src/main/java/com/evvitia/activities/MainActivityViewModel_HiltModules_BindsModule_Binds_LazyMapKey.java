/*
 * Holds the class name used as the lazy map key for the binds entry.
 */
package com.evvitia.activities;

public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.activities.MainActivityViewModel";

  static MainActivityViewModel keepFieldType = null;
}
