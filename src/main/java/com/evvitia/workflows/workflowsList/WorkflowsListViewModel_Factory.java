/*
 * Dagger factory that builds WorkflowsListViewModel instances. It holds one provider per
 * constructor argument, and on each get it asks every provider for a value and passes the three
 * values to newInstance.
 */
package com.evvitia.workflows.workflowsList;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkflowsListViewModel_Factory implements Factory<WorkflowsListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Private; callers obtain instances through create.
   */
  private WorkflowsListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<ApiClient> apiClientProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public WorkflowsListViewModel get() {
    // Each call builds a new view model. Providers are queried in argument order: saved state,
    // context, API client.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), apiClientProvider.get());
  }

  public static WorkflowsListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    return new WorkflowsListViewModel_Factory(savedStateHandleProvider, contextProvider, apiClientProvider);
  }

  /**
   * A static construction path that needs no providers, for callers that already hold all three
   * values.
   */
  public static WorkflowsListViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, ApiClient apiClient) {
    return new WorkflowsListViewModel(savedStateHandle, context, apiClient);
  }
}
