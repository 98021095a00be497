/*
 * Dagger factory that builds EditAssetDetailsViewModel from providers of the API client,
 * SavedStateHandle and context. create stores the providers. Each get call asks every provider for
 * a value and passes them to newInstance, giving a new view model per call.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAssetDetailsViewModel_Factory implements Factory<EditAssetDetailsViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<Context> contextProvider;

  private EditAssetDetailsViewModel_Factory(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> stateHandleProvider, Provider<Context> contextProvider) {
    this.apiClientProvider = apiClientProvider;
    this.stateHandleProvider = stateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditAssetDetailsViewModel get() {
    // The argument order differs from AssetDetailsViewModel_Factory: apiClient, stateHandle, then
    // context, matching this constructor.
    return newInstance(apiClientProvider.get(), stateHandleProvider.get(), contextProvider.get());
  }

  public static EditAssetDetailsViewModel_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<SavedStateHandle> stateHandleProvider, Provider<Context> contextProvider) {
    return new EditAssetDetailsViewModel_Factory(apiClientProvider, stateHandleProvider, contextProvider);
  }

  // Builds the view model directly from values the caller already holds, without going through
  // providers.
  public static EditAssetDetailsViewModel newInstance(ApiClient apiClient,
      SavedStateHandle stateHandle, Context context) {
    return new EditAssetDetailsViewModel(apiClient, stateHandle, context);
  }
}
