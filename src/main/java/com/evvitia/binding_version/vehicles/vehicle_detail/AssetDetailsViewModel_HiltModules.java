/*
 * Two Dagger modules register AssetDetailsViewModel in Hilt's view model maps, both keyed by its
 * class through LazyClassKey. BindsModule maps that class to the instance as a ViewModel.
 * KeyModule adds a true entry for the same key to the key set.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AssetDetailsViewModel_HiltModules {
  private AssetDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AssetDetailsViewModel.class)
    public abstract ViewModel binds(AssetDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the entry's class key carries meaning.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AssetDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
