/*
 * Makes NetworkOptions for injection by passing a Context from a provider to
 * ApiModule.provideNetworkOptions. It feeds the ApiClient factory, which asks its own provider for
 * these options. create() is the only public way to build it.
 */
package com.evvitia.di;

import android.content.Context;

import com.ralsatra.api_client.data.NetworkOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideNetworkOptionsFactory implements Factory<NetworkOptions> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private ApiModule_ProvideNetworkOptionsFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkOptions get() {
    // The Context is pulled on every call, and so is a new module call.
    return provideNetworkOptions(module, contextProvider.get());
  }

  public static ApiModule_ProvideNetworkOptionsFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideNetworkOptionsFactory(module, contextProvider);
  }

  public static NetworkOptions provideNetworkOptions(ApiModule instance, Context context) {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkOptions(context));
  }
}
