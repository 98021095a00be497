package com.evvitia.documents.documentList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link DocumentsFragmentVM} in the view model maps.
 */
public final class DocumentsFragmentVM_HiltModules {
  private DocumentsFragmentVM_HiltModules() {
  }

  /**
   * Binds {@link DocumentsFragmentVM} into the map of view models keyed by its class.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name, so the view model class is only loaded when the
     * key is looked up.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DocumentsFragmentVM.class)
    public abstract ViewModel binds(DocumentsFragmentVM vm);
  }

  /**
   * Marks {@link DocumentsFragmentVM} as a known view model key.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DocumentsFragmentVM.class)
    public static boolean provide() {
      // Only the entry's presence under this key matters, so the value is always true.
      return true;
    }
  }
}
