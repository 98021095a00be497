/*
 * Holds the class-name string that keys PartCatalogListViewModel's key-set entry; it must equal
 * the class's full name.
 */
package com.evvitia.workOrders.cost.edit;

public final class PartCatalogListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.cost.edit.PartCatalogListViewModel";

  static PartCatalogListViewModel keepFieldType;
}
