/*
 * Registers AssetsFilterViewModel with Hilt's view-model lookup through two Dagger modules keyed
 * by that class. BindsModule puts the instance, typed as ViewModel, into the HiltViewModelMap, and
 * KeyModule adds the same key to the key set that marks the class as a Hilt view model.
 */
package com.evvitia.assets_list.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AssetsFilterViewModel_HiltModules {
  private AssetsFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AssetsFilterViewModel.class)
    public abstract ViewModel binds(AssetsFilterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AssetsFilterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
