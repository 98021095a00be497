/*
 * Supplies the key-set marker value. get and the static provide both delegate to
 * KeyModule.provide, and create always returns one shared instance held in a holder class.
 */
package com.evvitia.workOrders.workOrder.edit;

import dagger.internal.Factory;

public final class EditWorkOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditWorkOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditWorkOrderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EditWorkOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditWorkOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
