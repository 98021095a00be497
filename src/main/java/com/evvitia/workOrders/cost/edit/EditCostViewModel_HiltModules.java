/*
 * Registers EditCostViewModel with Hilt's view-model maps under its class key: KeyModule
 * contributes a true entry to the key set, and BindsModule binds the view model as a ViewModel map
 * entry.
 */
package com.evvitia.workOrders.cost.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditCostViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EditCostViewModel.class)
    public static boolean provide() {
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
    @LazyClassKey(EditCostViewModel.class)
    public abstract ViewModel binds(EditCostViewModel vm);
  }

  /**
   * Private constructors here and in both modules keep these holders from being instantiated.
   */
  private EditCostViewModel_HiltModules() {
  }
}
