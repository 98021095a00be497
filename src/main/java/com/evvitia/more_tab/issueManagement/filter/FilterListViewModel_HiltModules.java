/*
 * Registers FilterListViewModel in Hilt's view-model maps through two Dagger modules: KeyModule
 * adds its class key to the key set, and BindsModule maps that key to the view model typed as
 * ViewModel.
 */
package com.evvitia.more_tab.issueManagement.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterListViewModel_HiltModules {
  private FilterListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FilterListViewModel.class)
    public static boolean provide() {
      // The constant value carries no data; only the presence of the class key matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FilterListViewModel.class)
    public abstract ViewModel binds(FilterListViewModel vm);
  }
}
