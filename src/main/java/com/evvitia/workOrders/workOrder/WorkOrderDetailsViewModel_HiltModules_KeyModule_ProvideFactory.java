/*
 * Supplies the key-set marker value. get and the static provide both delegate to
 * KeyModule.provide. create always returns one shared instance, held in a holder class that is
 * loaded on first use.
 */
package com.evvitia.workOrders.workOrder;

import dagger.internal.Factory;

public final class WorkOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkOrderDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WorkOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
