/*
 * Supplies KeyModule's constant true to Dagger as a Factory<Boolean>. create returns one shared
 * instance kept in a nested holder class, which the JVM initializes lazily and once, and both get
 * and the static provide delegate to KeyModule.provide.
 */
package com.evvitia.assets_list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AssetsListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AssetsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AssetsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssetsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
