/*
 * Supplies the key-set value for MainActivityViewModel: get() delegates to KeyModule.provide(),
 * which returns true. create() returns one shared instance, built when the holder class is first
 * loaded.
 */
package com.evvitia.activities;

import dagger.internal.Factory;

public final class MainActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MainActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
