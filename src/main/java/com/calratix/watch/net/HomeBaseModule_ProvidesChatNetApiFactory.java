/*
 * Asks its provider for a Retrofit builder on each get and passes it to HomeBaseModule. Without
 * caching around it, each get builds a new Retrofit and a new HomeNetApi. A null result from the
 * module throws NullPointerException.
 */
package com.calratix.watch.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeBaseModule_ProvidesChatNetApiFactory implements Factory<HomeNetApi> {
  private final HomeBaseModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public HomeBaseModule_ProvidesChatNetApiFactory(
      HomeBaseModule module, Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeNetApi get() {
    return Preconditions.checkNotNull(
        module.providesChatNetApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeNetApi> create(
      HomeBaseModule module, Provider<Retrofit.Builder> retrofitProvider) {
    return new HomeBaseModule_ProvidesChatNetApiFactory(module, retrofitProvider);
  }
}
