/*
 * Holds the class-name string that keys WorkOrdersViewModel's binding entry; it must equal the
 * class's full name.
 */
package com.evvitia.workOrders;

public final class WorkOrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.WorkOrdersViewModel";

  static WorkOrdersViewModel keepFieldType;
}
