/*
 * Builds WxPresenter instances for dependency injection. The constructor or create() captures one
 * members injector and seven providers. Each get() pulls a value from every provider and passes
 * them to the WxPresenter constructor in a fixed order. It then runs the members injector on the
 * new object before returning it. No state is kept beyond the captured references, so one factory
 * can serve any number of get() calls.
 */
package com.calratix.watch.wxapi;

import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WxPresenter_Factory implements Factory<WxPresenter> {
  /**
   * Applies field and method injection to a presenter after it is built; get() relies on it to set
   * whatever the constructor arguments do not cover.
   */
  private final MembersInjector<WxPresenter> wxPresenterMembersInjector;

  /**
   * Each provider below supplies one constructor argument, and its position in the get() call must
   * match the WxPresenter constructor's parameter order.
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<SpHelper> spHelperProvider;

  private final Provider<DataCache> cacheProvider;

  public WxPresenter_Factory(
      MembersInjector<WxPresenter> wxPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SpHelper> spHelperProvider,
      Provider<DataCache> cacheProvider) {
    this.wxPresenterMembersInjector = wxPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.spHelperProvider = spHelperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public WxPresenter get() {
    // MembersInjectors.injectMembers calls the injector on the instance and hands that same
    // instance back, so a new presenter is returned only after its injected members are set.
    return MembersInjectors.injectMembers(
        wxPresenterMembersInjector,
        new WxPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            daoSessionProvider.get(),
            spHelperProvider.get(),
            cacheProvider.get()));
  }

  /**
   * Static entry point that only wraps its arguments in a new factory, passing them on in the same
   * order the constructor takes.
   */
  public static Factory<WxPresenter> create(
      MembersInjector<WxPresenter> wxPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SpHelper> spHelperProvider,
      Provider<DataCache> cacheProvider) {
    return new WxPresenter_Factory(
        wxPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        daoSessionProvider,
        spHelperProvider,
        cacheProvider);
  }
}
