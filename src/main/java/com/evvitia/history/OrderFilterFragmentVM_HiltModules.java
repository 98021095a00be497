/*
 * Two modules that register OrderFilterFragmentVM with the Hilt view-model map. BindsModule binds
 * the view model into the map under its class key, and KeyModule adds the same class key to the
 * key set.
 */
package com.evvitia.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderFilterFragmentVM_HiltModules {
  private OrderFilterFragmentVM_HiltModules() {
  }


  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OrderFilterFragmentVM.class)
    public abstract ViewModel binds(OrderFilterFragmentVM vm);

  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OrderFilterFragmentVM.class)
    public static boolean provide() {
      // The value is only a presence marker; the class key carries the information.
      return true;
    }

  }
}
