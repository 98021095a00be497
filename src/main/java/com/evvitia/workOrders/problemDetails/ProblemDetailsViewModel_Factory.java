/*
 * Builds ProblemDetailsViewModel instances for Dagger from two providers, a SavedStateHandle and
 * an ApiClient. create stores the providers once, and each get call reads a value from both and
 * hands them to newInstance in constructor order.
 */
package com.evvitia.workOrders.problemDetails;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProblemDetailsViewModel_Factory implements Factory<ProblemDetailsViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<ApiClient> apiClientProvider;

  private ProblemDetailsViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<ApiClient> apiClientProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ProblemDetailsViewModel get() {
    // Both providers are resolved again on each call, so each ViewModel receives whatever the
    // bindings supply at that moment.
    return newInstance(stateHandleProvider.get(), apiClientProvider.get());
  }

  public static ProblemDetailsViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ProblemDetailsViewModel_Factory(stateHandleProvider, apiClientProvider);
  }

  // Static, so code that already holds both values can build the ViewModel without providers.
  public static ProblemDetailsViewModel newInstance(SavedStateHandle stateHandle,
      ApiClient apiClient) {
    return new ProblemDetailsViewModel(stateHandle, apiClient);
  }
}
