/*
 * Creates SignInViewModel for Dagger from a single ApiClient provider, and each get call reads the
 * provider and builds a new view model through newInstance.
 */
package com.evvitia.authorization;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private SignInViewModel_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SignInViewModel get() {
    // The provider is queried on every call, so this factory keeps no ApiClient of its own.
    return newInstance(apiClientProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<ApiClient> apiClientProvider) {
    return new SignInViewModel_Factory(apiClientProvider);
  }

  public static SignInViewModel newInstance(ApiClient apiClient) {
    return new SignInViewModel(apiClient);
  }
}
