/*
 * Holds KeyModule's lazy map key name, with keepFieldType typed as the ViewModel it names.
 */
package com.evvitia.workOrders.resolve;

public final class ResolveWorkOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ResolveWorkOrderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.workOrders.resolve.ResolveWorkOrderViewModel";
}
