/*
 * Registers WarrantyListViewModel in Hilt's ViewModel multibinding map under a lazy class key.
 * BindsModule maps that key to the ViewModel itself, and KeyModule adds the same key to the key
 * set with the value true, marking the class as available for lookup. Both modules must share the
 * key class.
 */
package com.evvitia.workOrders.warranty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class WarrantyListViewModel_HiltModules {
  private WarrantyListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WarrantyListViewModel.class)
    public abstract ViewModel binds(WarrantyListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WarrantyListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
