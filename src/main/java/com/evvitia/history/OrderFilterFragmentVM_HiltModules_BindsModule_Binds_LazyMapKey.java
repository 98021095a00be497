/*
 * Holds the fully qualified view model class name used as the lazy class key for the map binding.
 */
package com.evvitia.history;

public final class OrderFilterFragmentVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderFilterFragmentVM keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.history.OrderFilterFragmentVM";
}
