/*
 * Holds BindsModule's lazy map key name; keepFieldType is typed as that ViewModel.
 */
package com.evvitia.workOrders.warranty;

public final class WarrantyListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WarrantyListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.workOrders.warranty.WarrantyListViewModel";
}
