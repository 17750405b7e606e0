/*
 * Builds a new MainPresenter on each get by taking one value from each of six providers in
 * constructor order. DaggerMainComponent does not wrap it in DoubleCheck, so each injection gets
 * its own presenter.
 */
package com.calratix.watch.activities.main;

import com.calratix.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> daoManagerProvider;

  private final Provider<SpHelper> spProvider;

  /**
   * Providers are only stored here, and none is called until get, so building the component does
   * not build the api or read DataCache.
   */
  public MainPresenter_Factory(
      Provider<MainContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> daoManagerProvider,
      Provider<SpHelper> spProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.daoManagerProvider = daoManagerProvider;
    this.spProvider = spProvider;
  }

  @Override
  public MainPresenter get() {
    // Arguments must follow MainPresenter's constructor order: view, lifecycle, api, cache, dao
    // manager, sp. If any provider throws, construction stops and no presenter is returned.
    return new MainPresenter(
        viewProvider.get(),
        lifecycleProvider.get(),
        apiProvider.get(),
        cacheProvider.get(),
        daoManagerProvider.get(),
        spProvider.get());
  }

  /**
   * Static form of the constructor, used by DaggerMainComponent.initialize to chain it after the
   * module and AppComponent providers.
   */
  public static Factory<MainPresenter> create(
      Provider<MainContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> daoManagerProvider,
      Provider<SpHelper> spProvider) {
    return new MainPresenter_Factory(
        viewProvider, lifecycleProvider, apiProvider, cacheProvider, daoManagerProvider, spProvider);
  }
}
