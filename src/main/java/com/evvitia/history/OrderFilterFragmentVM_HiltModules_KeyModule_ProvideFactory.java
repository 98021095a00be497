/*
 * Factory for the key-set marker of OrderFilterFragmentVM. get and provide both delegate to
 * KeyModule.provide, which returns true, and create always returns the one shared instance.
 */
package com.evvitia.history;

import dagger.internal.Factory;

public final class OrderFilterFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderFilterFragmentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderFilterFragmentVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, on first use by create, and class initialisation makes
   * that one-time step thread-safe.
   */
  private static final class InstanceHolder {
    static final OrderFilterFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderFilterFragmentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
