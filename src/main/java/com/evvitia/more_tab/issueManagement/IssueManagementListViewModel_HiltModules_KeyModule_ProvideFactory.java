/*
 * Supplies the key-set entry for IssueManagementListViewModel as a Dagger factory; get() and
 * provide() both delegate to KeyModule.provide(), which always returns true.
 */
package com.evvitia.more_tab.issueManagement;

import dagger.internal.Factory;

public final class IssueManagementListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IssueManagementListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance is returned, created when InstanceHolder
    // is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IssueManagementListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IssueManagementListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IssueManagementListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
