/*
 * Dagger factory that builds AssetDetailsViewModel from three providers: context, API client and
 * SavedStateHandle. create stores the providers. Each get call asks every provider for a value and
 * hands them to newInstance, so each call yields a new view model.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetDetailsViewModel_Factory implements Factory<AssetDetailsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private AssetDetailsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider, Provider<SavedStateHandle> stateHandleProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public AssetDetailsViewModel get() {
    // Arguments follow the constructor's order: context, apiClient, stateHandle.
    return newInstance(contextProvider.get(), apiClientProvider.get(), stateHandleProvider.get());
  }

  public static AssetDetailsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider, Provider<SavedStateHandle> stateHandleProvider) {
    return new AssetDetailsViewModel_Factory(contextProvider, apiClientProvider, stateHandleProvider);
  }

  // Builds the view model directly from values the caller already holds, without going through
  // providers.
  public static AssetDetailsViewModel newInstance(Context context, ApiClient apiClient,
      SavedStateHandle stateHandle) {
    return new AssetDetailsViewModel(context, apiClient, stateHandle);
  }
}
