/*
 * Builds WarrantyListViewModel instances for Dagger from one ApiClient provider. create stores the
 * provider once, and each get call reads a client and passes it to newInstance.
 */
package com.evvitia.workOrders.warranty;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarrantyListViewModel_Factory implements Factory<WarrantyListViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private WarrantyListViewModel_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public WarrantyListViewModel get() {
    // The provider is read on every call, so the ApiClient binding's scope decides whether
    // ViewModels share a client.
    return newInstance(apiClientProvider.get());
  }

  public static WarrantyListViewModel_Factory create(Provider<ApiClient> apiClientProvider) {
    return new WarrantyListViewModel_Factory(apiClientProvider);
  }

  // Static, so code holding a client can build the ViewModel directly.
  public static WarrantyListViewModel newInstance(ApiClient apiClient) {
    return new WarrantyListViewModel(apiClient);
  }
}
