/*
 * Holds the class-name string that keys EditCostViewModel's binding entry; renaming or moving the
 * class means updating it.
 */
package com.evvitia.workOrders.cost.edit;

public final class EditCostViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.evvitia.workOrders.cost.edit.EditCostViewModel";

  static EditCostViewModel keepFieldType;
}
