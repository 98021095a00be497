/*
 * Factory for the key-set marker of InsightsListViewModel. get and provide both delegate to
 * KeyModule.provide, which returns true, and create always returns the one shared instance.
 */
package com.evvitia.insights.ui;

import dagger.internal.Factory;

public final class InsightsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InsightsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InsightsListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, on first use by create, and class initialisation makes
   * it thread-safe.
   */
  private static final class InstanceHolder {
    static final InsightsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InsightsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
