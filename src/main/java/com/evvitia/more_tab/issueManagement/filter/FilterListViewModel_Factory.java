/*
 * Creates FilterListViewModel instances for Dagger: get() pulls an ApiClient and a
 * SavedStateHandle from the two stored providers, in that order, and hands both to newInstance,
 * which calls the view model's constructor.
 */
package com.evvitia.more_tab.issueManagement.filter;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterListViewModel_Factory implements Factory<FilterListViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FilterListViewModel_Factory(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.apiClientProvider = apiClientProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FilterListViewModel get() {
    // Providers are queried at each call rather than when the factory is created, and each call
    // constructs a new view model.
    return newInstance(apiClientProvider.get(), savedStateHandleProvider.get());
  }

  public static FilterListViewModel_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The constructor is private, so this is the only way to obtain a factory.
    return new FilterListViewModel_Factory(apiClientProvider, savedStateHandleProvider);
  }

  public static FilterListViewModel newInstance(ApiClient apiClient,
      SavedStateHandle savedStateHandle) {
    // Static, so a caller already holding both values can build the view model without providers.
    return new FilterListViewModel(apiClient, savedStateHandle);
  }
}
