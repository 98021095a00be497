/*
 * Factory that creates an InsightsRepositoryImpl from an InsightsApiService provider. create only
 * wraps the provider, and each get call reads a service from it and constructs a new repository
 * through newInstance.
 */
package com.evvitia.insights.api;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightsRepositoryImpl_Factory implements Factory<InsightsRepositoryImpl> {
  private final Provider<InsightsApiService> serviceProvider;

  private InsightsRepositoryImpl_Factory(Provider<InsightsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public InsightsRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static InsightsRepositoryImpl_Factory create(
      Provider<InsightsApiService> serviceProvider) {
    return new InsightsRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Lets a caller build the repository from a service instance without a provider.
   */
  public static InsightsRepositoryImpl newInstance(InsightsApiService service) {
    return new InsightsRepositoryImpl(service);
  }
}
