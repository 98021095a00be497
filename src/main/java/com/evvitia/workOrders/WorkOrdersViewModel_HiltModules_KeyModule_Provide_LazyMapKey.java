/*
 * Holds the class-name string that keys WorkOrdersViewModel's key-set entry; it must equal the
 * class's full name.
 */
package com.evvitia.workOrders;

public final class WorkOrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.WorkOrdersViewModel";

  static WorkOrdersViewModel keepFieldType;
}
