/*
 * Makes the ApiClient for injection by handing the ApiModule a NetworkOptions value taken from a
 * provider. The private constructor leaves create() as the only way to build the factory. The
 * static provideApiClient serves callers that already hold the options.
 */
package com.evvitia.di;

import com.ralsatra.api_client.ApiClient;
import com.ralsatra.api_client.data.NetworkOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final ApiModule module;

  private final Provider<NetworkOptions> networkOptionsProvider;

  private ApiModule_ProvideApiClientFactory(ApiModule module,
      Provider<NetworkOptions> networkOptionsProvider) {
    this.module = module;
    this.networkOptionsProvider = networkOptionsProvider;
  }

  @Override
  public ApiClient get() {
    // NetworkOptions is requested again on every get(), so whether it is shared depends on the
    // provider passed in, not on this factory.
    return provideApiClient(module, networkOptionsProvider.get());
  }

  public static ApiModule_ProvideApiClientFactory create(ApiModule module,
      Provider<NetworkOptions> networkOptionsProvider) {
    return new ApiModule_ProvideApiClientFactory(module, networkOptionsProvider);
  }

  public static ApiClient provideApiClient(ApiModule instance, NetworkOptions networkOptions) {
    // A null from the module method becomes a NullPointerException here, so no consumer ever
    // receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(networkOptions));
  }
}
