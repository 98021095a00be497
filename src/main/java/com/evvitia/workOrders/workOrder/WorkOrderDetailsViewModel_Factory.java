/*
 * Builds WorkOrderDetailsViewModel instances for Dagger. The factory stores three providers. Each
 * get() call draws a Context, a SavedStateHandle and an ApiClient from them and passes them to
 * newInstance, which calls the constructor with the arguments in that order.
 */
package com.evvitia.workOrders.workOrder;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkOrderDetailsViewModel_Factory implements Factory<WorkOrderDetailsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<ApiClient> apiClientProvider;

  private WorkOrderDetailsViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> stateHandleProvider, Provider<ApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.stateHandleProvider = stateHandleProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public WorkOrderDetailsViewModel get() {
    // The providers are read when get() runs, not when the factory is built, so each call may
    // yield a new view model. The argument order must match the view model constructor's parameter
    // order.
    return newInstance(contextProvider.get(), stateHandleProvider.get(), apiClientProvider.get());
  }

  public static WorkOrderDetailsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> stateHandleProvider, Provider<ApiClient> apiClientProvider) {
    return new WorkOrderDetailsViewModel_Factory(contextProvider, stateHandleProvider, apiClientProvider);
  }

  public static WorkOrderDetailsViewModel newInstance(Context context,
      SavedStateHandle stateHandle, ApiClient apiClient) {
    return new WorkOrderDetailsViewModel(context, stateHandle, apiClient);
  }
}
