/*
 * Builds WarehousesListViewModel for Dagger: each get() asks the ApiClient provider for a value
 * and passes it to the constructor through newInstance.
 */
package com.evvitia.workOrders.cost.edit;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WarehousesListViewModel_Factory implements Factory<WarehousesListViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  /**
   * Private, so instances come only from create.
   */
  private WarehousesListViewModel_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public WarehousesListViewModel get() {
    return newInstance(apiClientProvider.get());
  }

  public static WarehousesListViewModel_Factory create(Provider<ApiClient> apiClientProvider) {
    return new WarehousesListViewModel_Factory(apiClientProvider);
  }

  /**
   * Constructs directly from a ready ApiClient, without a provider.
   */
  public static WarehousesListViewModel newInstance(ApiClient apiClient) {
    return new WarehousesListViewModel(apiClient);
  }
}
