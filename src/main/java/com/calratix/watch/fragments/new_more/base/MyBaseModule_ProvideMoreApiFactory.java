/*
 * Asks its provider for a Retrofit builder on each get and passes it to MyBaseModule. Without
 * caching around it, each get builds a new Retrofit and a new API. A null API from the module
 * throws NullPointerException.
 */
package com.calratix.watch.fragments.new_more.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyBaseModule_ProvideMoreApiFactory implements Factory<MoreApi> {
  private final MyBaseModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public MyBaseModule_ProvideMoreApiFactory(MyBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public MoreApi get() {
    return Preconditions.checkNotNull(
        module.provideMoreApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreApi> create(MyBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    return new MyBaseModule_ProvideMoreApiFactory(module, builderProvider);
  }
}
