/*
 * Builds a new TxMorePresenter on every get, asking each of its five providers for a value at that
 * moment. It caches nothing itself. Whether the same API, cache or database manager comes back
 * depends on the providers passed in, such as the DoubleCheck-wrapped MoreApi provider in
 * DaggerTxMoreCompoment.
 */
package com.calratix.watch.fragments.new_more;

import com.calratix.watch.fragments.new_more.base.MoreApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxMorePresenter_Factory implements Factory<TxMorePresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<MoreApi> apiProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public TxMorePresenter_Factory(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider, Provider<MoreApi> apiProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public TxMorePresenter get() {
    // Each presenter subscribes to the lifecycle in its constructor, so two gets with the same
    // lifecycle mean two settings loads on each RESUME.
    return new TxMorePresenter(viewProvider.get(), lifecycleProvider.get(), apiProvider.get(),
        cacheProvider.get(), greenDaoManagerProvider.get());
  }

  /**
   * Static entry the component uses; it does the same as the constructor.
   */
  public static Factory<TxMorePresenter> create(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider, Provider<MoreApi> apiProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxMorePresenter_Factory(viewProvider, lifecycleProvider, apiProvider, cacheProvider,
        greenDaoManagerProvider);
  }
}
