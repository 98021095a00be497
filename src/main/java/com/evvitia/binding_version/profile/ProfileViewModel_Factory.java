/*
 * Builds ProfileViewModel objects for Dagger. It holds one provider for a Context and one for an
 * ApiClient, and get passes both values to the static newInstance, which calls the view model's
 * constructor.
 */
package com.evvitia.binding_version.profile;

import android.content.Context;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private ProfileViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call asks both providers again and creates a new ProfileViewModel. This factory keeps
    // no instance of its own.
    return newInstance(contextProvider.get(), apiClientProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ProfileViewModel_Factory(contextProvider, apiClientProvider);
  }

  public static ProfileViewModel newInstance(Context context, ApiClient apiClient) {
    return new ProfileViewModel(context, apiClient);
  }
}
