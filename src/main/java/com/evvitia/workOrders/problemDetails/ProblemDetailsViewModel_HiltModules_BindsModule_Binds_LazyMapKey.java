/*
 * Holds BindsModule's lazy map key name, with keepFieldType typed as the ViewModel it names.
 */
package com.evvitia.workOrders.problemDetails;

public final class ProblemDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProblemDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.workOrders.problemDetails.ProblemDetailsViewModel";
}
