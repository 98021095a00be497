/*
 * Builds EditWorkOrderViewModel instances. Each get() call reads a Context and an ApiClient from
 * the stored providers and passes them to newInstance, which calls the two-argument constructor.
 */
package com.evvitia.workOrders.workOrder.edit;

import android.content.Context;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditWorkOrderViewModel_Factory implements Factory<EditWorkOrderViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private EditWorkOrderViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EditWorkOrderViewModel get() {
    // Unlike the details factory, no SavedStateHandle is drawn here. The argument order must match
    // the constructor's parameter order.
    return newInstance(contextProvider.get(), apiClientProvider.get());
  }

  public static EditWorkOrderViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    return new EditWorkOrderViewModel_Factory(contextProvider, apiClientProvider);
  }

  public static EditWorkOrderViewModel newInstance(Context context, ApiClient apiClient) {
    return new EditWorkOrderViewModel(context, apiClient);
  }
}
