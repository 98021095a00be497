/*
 * Makes the InsightsApiService for injection by passing an ApiClient from a provider to
 * ApiModule.provideInsightsApiService. create() is the only way to build the factory. The static
 * method lets callers that already hold a client skip the provider.
 */
package com.evvitia.di;

import com.ralsatra.api_client.ApiClient;
import com.evvitia.insights.api.InsightsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideInsightsApiServiceFactory implements Factory<InsightsApiService> {
  private final ApiModule module;

  private final Provider<ApiClient> apiClientProvider;

  private ApiModule_ProvideInsightsApiServiceFactory(ApiModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public InsightsApiService get() {
    // The client is fetched anew on each get(); any reuse comes from the provider's own scoping.
    return provideInsightsApiService(module, apiClientProvider.get());
  }

  public static ApiModule_ProvideInsightsApiServiceFactory create(ApiModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApiModule_ProvideInsightsApiServiceFactory(module, apiClientProvider);
  }

  public static InsightsApiService provideInsightsApiService(ApiModule instance,
      ApiClient apiClient) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // service's users.
    return Preconditions.checkNotNullFromProvides(instance.provideInsightsApiService(apiClient));
  }
}
