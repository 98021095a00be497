/*
 * Builds WorkOrdersViewModel for Dagger from two providers: each get() asks the Context and
 * ApiClient providers for a value and passes both to the constructor through newInstance.
 */
package com.evvitia.workOrders;

import android.content.Context;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkOrdersViewModel_Factory implements Factory<WorkOrdersViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Private, so instances come only from create.
   */
  private WorkOrdersViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public WorkOrdersViewModel get() {
    return newInstance(contextProvider.get(), apiClientProvider.get());
  }

  public static WorkOrdersViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    return new WorkOrdersViewModel_Factory(contextProvider, apiClientProvider);
  }

  /**
   * Constructs directly from ready values, bypassing the providers.
   */
  public static WorkOrdersViewModel newInstance(Context context, ApiClient apiClient) {
    return new WorkOrdersViewModel(context, apiClient);
  }
}
