/*
 * Factory that creates an InsightsListViewModel from a provider of the InsightsRepository
 * interface, so the view model never names a concrete repository type. create wraps the provider,
 * and each get call constructs a new view model through newInstance.
 */
package com.evvitia.insights.ui;

import com.evvitia.insights.api.InsightsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightsListViewModel_Factory implements Factory<InsightsListViewModel> {
  private final Provider<InsightsRepository> repositoryProvider;

  private InsightsListViewModel_Factory(Provider<InsightsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InsightsListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static InsightsListViewModel_Factory create(
      Provider<InsightsRepository> repositoryProvider) {
    return new InsightsListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository instance without a provider.
   */
  public static InsightsListViewModel newInstance(InsightsRepository repository) {
    return new InsightsListViewModel(repository);
  }
}
