/*
 * Exposes KeyModule's constant true to Dagger as a Factory of Boolean. get delegates to provide,
 * which calls KeyModule.provide, so the value comes from one place.
 */
package com.evvitia.workOrders.warranty;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class WarrantyListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarrantyListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarrantyListViewModel_HiltModules.KeyModule.provide();
  }

  // InstanceHolder is initialized on the first create call, so all callers share one stateless
  // factory.
  private static final class InstanceHolder {
    static final WarrantyListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarrantyListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
