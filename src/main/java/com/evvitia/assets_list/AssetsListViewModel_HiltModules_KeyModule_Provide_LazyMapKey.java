/*
 * Names, as a string, the class behind KeyModule.provide's lazy map key, which must match
 * AssetsListViewModel's full name.
 */
package com.evvitia.assets_list;

public final class AssetsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static AssetsListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.assets_list.AssetsListViewModel";
}
