/*
 * Builds EditProfileViewModel objects for Dagger. It holds one provider for a Context and one for
 * an ApiClient, and get passes both values to the static newInstance, which calls the view model's
 * two-argument constructor.
 */
package com.evvitia.binding_version.profile.edit;

import android.content.Context;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private EditProfileViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each call asks both providers again and creates a new EditProfileViewModel. This factory
    // keeps no instance of its own.
    return newInstance(contextProvider.get(), apiClientProvider.get());
  }

  public static EditProfileViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider) {
    return new EditProfileViewModel_Factory(contextProvider, apiClientProvider);
  }

  public static EditProfileViewModel newInstance(Context context, ApiClient apiClient) {
    return new EditProfileViewModel(context, apiClient);
  }
}
