/*
 * Supplies the key-set entry for FilterListViewModel as a Dagger factory; get() and provide() both
 * delegate to KeyModule.provide(), which always returns true.
 */
package com.evvitia.more_tab.issueManagement.filter;

import dagger.internal.Factory;

public final class FilterListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so every call returns one shared instance created when
    // InstanceHolder loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FilterListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
