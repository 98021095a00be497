/*
 * Two Dagger modules register WorkflowsListViewModel with Hilt's view-model maps. BindsModule
 * binds the class key to the ViewModel itself. KeyModule puts the same class key into the key set
 * with the value true. Private constructors keep the holder and both modules from being
 * instantiated.
 */
package com.evvitia.workflows.workflowsList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkflowsListViewModel_HiltModules {
  private WorkflowsListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WorkflowsListViewModel.class)
    public abstract ViewModel binds(WorkflowsListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WorkflowsListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
