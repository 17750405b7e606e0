/*
 * Fills MainActivity's cache, sp, presenter and greenDaoManager fields from four providers given
 * at creation.
 */
package com.calratix.watch.activities.main;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DataCache> cacheProvider;

  private final Provider<SpHelper> spProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public MainActivity_MembersInjector(
      Provider<DataCache> cacheProvider,
      Provider<SpHelper> spProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.cacheProvider = cacheProvider;
    this.spProvider = spProvider;
    this.presenterProvider = presenterProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * Static entry used by DaggerMainComponent; it only wraps the providers, and none is called
   * until injectMembers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DataCache> cacheProvider,
      Provider<SpHelper> spProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new MainActivity_MembersInjector(
        cacheProvider, spProvider, presenterProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one by one in this order, so a provider that throws leaves the earlier
    // fields set and the later ones untouched.
    instance.cache = cacheProvider.get();
    instance.sp = spProvider.get();
    // This get builds a fresh MainPresenter, because the presenter provider is not cached.
    instance.presenter = presenterProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
