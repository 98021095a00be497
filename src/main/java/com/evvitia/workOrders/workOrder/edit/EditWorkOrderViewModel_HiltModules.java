/*
 * Registers EditWorkOrderViewModel with Hilt's view model map. BindsModule maps the class key to
 * the instance as a ViewModel, and KeyModule adds the same class key to the key set with a true
 * marker value.
 */
package com.evvitia.workOrders.workOrder.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditWorkOrderViewModel_HiltModules {
  private EditWorkOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EditWorkOrderViewModel.class)
    public abstract ViewModel binds(EditWorkOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EditWorkOrderViewModel.class)
    public static boolean provide() {
        // The value is only a marker; the presence of the key is what counts.
        return true;
    }
  }
}
