/*
 * Builds AssetsListViewModel instances for Dagger from two providers, one for a Context and one
 * for an ApiClient. create stores the providers, and each get call pulls values from both and
 * constructs a new view model through newInstance.
 */
package com.evvitia.assets_list;

import android.content.Context;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssetsListViewModel_Factory implements Factory<AssetsListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private AssetsListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AssetsListViewModel get() {
    // Both providers are read on every call, not when the factory is built, so each view model
    // gets what the providers return at that moment.
    return newInstance(contextProvider.get(), apiClientProvider.get());
  }

  public static AssetsListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    return new AssetsListViewModel_Factory(contextProvider, apiClientProvider);
  }

  public static AssetsListViewModel newInstance(Context context, ApiClient apiClient) {
    return new AssetsListViewModel(context, apiClient);
  }
}
