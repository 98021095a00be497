/*
 * Dagger factory for the key-set boolean of AssetDetailsViewModel. get and provide both delegate
 * to KeyModule.provide, so every call returns true.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance from InstanceHolder, which the class loader creates on first use.
  public static AssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AssetDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
