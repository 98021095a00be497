/*
 * Holds the class name string used as a lazy map key, and a typed field.
 */
package com.evvitia.workOrders.workOrder;

public final class WorkOrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.workOrder.WorkOrderDetailsViewModel";

  static WorkOrderDetailsViewModel keepFieldType;
}
