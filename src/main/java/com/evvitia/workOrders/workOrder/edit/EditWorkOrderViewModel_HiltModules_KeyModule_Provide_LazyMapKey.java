/*
 * Holds the class name string used as a lazy map key, and a typed field.
 */
package com.evvitia.workOrders.workOrder.edit;

public final class EditWorkOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.workOrder.edit.EditWorkOrderViewModel";

  static EditWorkOrderViewModel keepFieldType;
}
