/*
 * Factory that builds an OrderFilterFragmentVM from an ApiClient provider and a SavedStateHandle
 * provider. create only wraps the two providers, and each get call reads both and passes them to
 * newInstance, so every call constructs a new view model.
 */
package com.evvitia.history;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderFilterFragmentVM_Factory implements Factory<OrderFilterFragmentVM> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  /**
   * Private, so instances come only from create.
   */
  private OrderFilterFragmentVM_Factory(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    this.apiClientProvider = apiClientProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public OrderFilterFragmentVM get() {
    return newInstance(apiClientProvider.get(), stateHandleProvider.get());
  }

  public static OrderFilterFragmentVM_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    return new OrderFilterFragmentVM_Factory(apiClientProvider, stateHandleProvider);
  }

  /**
   * Constructs the view model directly from ready instances, with no providers involved.
   */
  public static OrderFilterFragmentVM newInstance(ApiClient apiClient, SavedStateHandle stateHandle) {
    return new OrderFilterFragmentVM(apiClient, stateHandle);
  }
}
