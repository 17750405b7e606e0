/*
 * Dagger members injector that fills the activity's two injected fields. The presenter-view wiring
 * relies on this injection. injectMembers rejects a null instance with a NullPointerException,
 * then assigns dataCache and presenter, in that order, from their providers.
 */
package com.calratix.watch.activities.splash;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataCache> dataCacheProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<DataCache> dataCacheProvider, Provider<SplashPresenter> presenterProvider) {
    this.dataCacheProvider = dataCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DataCache> dataCacheProvider, Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(dataCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataCache = dataCacheProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Each static helper sets a single field from a fresh provider lookup, with no null check on the
   * instance.
   */
  public static void injectDataCache(
      SplashActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectPresenter(
      SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
