package com.evvitia.di;

import com.evvitia.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This ApiClient is com.evvitia.api.ApiClient, a different type from the one ApiModule
 * provides, so the two bindings never collide.
 */
public final class AppModule_ProvideApiFactory implements Factory<ApiClient> {
  private final AppModule module;

  private AppModule_ProvideApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provideApi(module);
  }

  public static AppModule_ProvideApiFactory create(AppModule module) {
    return new AppModule_ProvideApiFactory(module);
  }

  public static ApiClient provideApi(AppModule instance) {
    // Throws if provideApi returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApi());
  }
}
