/*
 * Holds the class-name string that keys WarehousesListViewModel's key-set entry; it must equal the
 * class's full name.
 */
package com.evvitia.workOrders.cost.edit;

public final class WarehousesListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.cost.edit.WarehousesListViewModel";

  static WarehousesListViewModel keepFieldType;
}
