/*
 * Dagger factory for the key-set boolean of EditAssetDetailsViewModel. get and provide both
 * delegate to KeyModule.provide, so every call returns true.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance from InstanceHolder, which the class loader creates on first use.
  public static EditAssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditAssetDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EditAssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditAssetDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
