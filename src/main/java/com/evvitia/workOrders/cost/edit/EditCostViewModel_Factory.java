/*
 * Builds EditCostViewModel for Dagger: each get() asks the ApiClient and SavedStateHandle
 * providers for a value and passes them, in that order, to the constructor through newInstance.
 */
package com.evvitia.workOrders.cost.edit;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditCostViewModel_Factory implements Factory<EditCostViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  /**
   * Private, so instances come only from create.
   */
  private EditCostViewModel_Factory(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    this.apiClientProvider = apiClientProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public EditCostViewModel get() {
    return newInstance(apiClientProvider.get(), savedStateProvider.get());
  }

  public static EditCostViewModel_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    return new EditCostViewModel_Factory(apiClientProvider, savedStateProvider);
  }

  /**
   * Constructs directly from ready values, without going through any provider.
   */
  public static EditCostViewModel newInstance(ApiClient apiClient, SavedStateHandle savedState) {
    return new EditCostViewModel(apiClient, savedState);
  }
}
