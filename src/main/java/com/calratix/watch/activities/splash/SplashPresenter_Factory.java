/*
 * Builds a SplashPresenter from five providers, then runs the members injector on it, so
 * setupListeners has run before get returns. Each get produces a new presenter.
 */
package com.calratix.watch.activities.splash;

import com.calratix.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private final Provider<SplashContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Providers are stored without being called; their values are taken only in get.
   */
  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<SplashContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Runs the members injector after the constructor and returns the same instance; without this
    // step the view would never receive its presenter.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector,
        new SplashPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            apiProvider.get(),
            dataCacheProvider.get(),
            greenDaoManagerProvider.get()));
  }

  /**
   * Static form of the constructor, taking the members injector first and then the five providers
   * in the same order get uses them.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<SplashContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new SplashPresenter_Factory(
        splashPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        apiProvider,
        dataCacheProvider,
        greenDaoManagerProvider);
  }
}
