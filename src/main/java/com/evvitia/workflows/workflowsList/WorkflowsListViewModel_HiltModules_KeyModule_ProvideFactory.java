/*
 * Factory for KeyModule's boolean entry. get delegates to the static provide, which calls
 * KeyModule.provide. create returns one shared instance held in a nested class, which Java
 * initializes on first access.
 */
package com.evvitia.workflows.workflowsList;

import dagger.internal.Factory;

public final class WorkflowsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkflowsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkflowsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WorkflowsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkflowsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
