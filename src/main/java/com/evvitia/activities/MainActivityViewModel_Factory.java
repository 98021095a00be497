/*
 * Builds MainActivityViewModel instances for dependency injection. It keeps providers for a
 * Context, an ApiClient and NetworkOptions, and each get() pulls a fresh value from all three and
 * passes them to the constructor through newInstance. The constructor is private, so instances
 * come only from create().
 */
package com.evvitia.activities;

import android.content.Context;

import com.ralsatra.api_client.data.NetworkOptions;
import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<NetworkOptions> networkOptionsProvider;

  private MainActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider, Provider<NetworkOptions> networkOptionsProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.networkOptionsProvider = networkOptionsProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Arguments follow the constructor order: context, API client, network options.
    return newInstance(contextProvider.get(), apiClientProvider.get(), networkOptionsProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider, Provider<NetworkOptions> networkOptionsProvider) {
    return new MainActivityViewModel_Factory(contextProvider, apiClientProvider, networkOptionsProvider);
  }

  public static MainActivityViewModel newInstance(Context context, ApiClient apiClient,
      NetworkOptions networkOptions) {
    return new MainActivityViewModel(context, apiClient, networkOptions);
  }
}
