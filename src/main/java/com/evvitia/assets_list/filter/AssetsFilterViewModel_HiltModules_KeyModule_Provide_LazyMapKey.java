/*
 * Names, as a string, the class behind KeyModule.provide's lazy map key, which must match
 * AssetsFilterViewModel's full name.
 */
package com.evvitia.assets_list.filter;

public final class AssetsFilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static AssetsFilterViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.assets_list.filter.AssetsFilterViewModel";
}
