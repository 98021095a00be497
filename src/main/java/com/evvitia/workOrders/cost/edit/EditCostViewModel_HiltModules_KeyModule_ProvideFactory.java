/*
 * Supplies the Boolean key-set value for EditCostViewModel as a Factory: get() boxes the result of
 * KeyModule.provide, and create() returns one shared instance.
 */
package com.evvitia.workOrders.cost.edit;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditCostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditCostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditCostViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is built on the first create() call, and class initialization makes
  // that happen only once.
  private static final class InstanceHolder {
    static final EditCostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditCostViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
