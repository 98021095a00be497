/*
 * Constructs AssetsFilterViewModel for Dagger from an ApiClient provider and a SavedStateHandle
 * provider. create wraps the two providers, and each get reads both and passes them to
 * newInstance, which calls the constructor, so every call yields a new view model.
 */
package com.evvitia.assets_list.filter;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssetsFilterViewModel_Factory implements Factory<AssetsFilterViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private AssetsFilterViewModel_Factory(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    this.apiClientProvider = apiClientProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public AssetsFilterViewModel get() {
    // Both providers are read here, on each call, rather than in the constructor, so nothing is
    // cached between view models.
    return newInstance(apiClientProvider.get(), stateHandleProvider.get());
  }

  public static AssetsFilterViewModel_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    return new AssetsFilterViewModel_Factory(apiClientProvider, stateHandleProvider);
  }

  public static AssetsFilterViewModel newInstance(ApiClient apiClient,
      SavedStateHandle stateHandle) {
    return new AssetsFilterViewModel(apiClient, stateHandle);
  }
}
