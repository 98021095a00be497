/*
 * Registers EditProfileViewModel with Hilt's view-model maps. BindsModule binds the instance into
 * the map of ViewModel bindings, and KeyModule adds the class key to the key set. Both modules use
 * the lazy class key EditProfileViewModel.class.
 */
package com.evvitia.binding_version.profile.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EditProfileViewModel.class)
    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EditProfileViewModel.class)
    public static boolean provide() {
      // The boolean value only marks the key's entry in the key-set map.
      return true;
    }
  }
}
