/*
 * Builds PartCatalogListViewModel for Dagger: each get() asks the ApiClient provider for a value
 * and passes it to the constructor through newInstance.
 */
package com.evvitia.workOrders.cost.edit;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PartCatalogListViewModel_Factory implements Factory<PartCatalogListViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  /**
   * Private, so instances come only from create.
   */
  private PartCatalogListViewModel_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PartCatalogListViewModel get() {
    return newInstance(apiClientProvider.get());
  }

  public static PartCatalogListViewModel_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PartCatalogListViewModel_Factory(apiClientProvider);
  }

  /**
   * Constructs directly from a ready ApiClient, without a provider.
   */
  public static PartCatalogListViewModel newInstance(ApiClient apiClient) {
    return new PartCatalogListViewModel(apiClient);
  }
}
