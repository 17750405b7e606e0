/*
 * Fills a TxMoreFragment's injected fields from the three Providers supplied at construction.
 * injectMembers first rejects a null target, then sets the presenter through the base fragment's
 * injector, then pulls one DataCache and one GreenDaoManager and assigns them directly to the
 * fragment. The static inject methods each set a single field the same way.
 */
package com.calratix.watch.fragments.new_more;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.calratix.watch.fragments.new_more.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxMoreFragment_MembersInjector implements MembersInjector<TxMoreFragment> {
  private final Provider<TxMorePresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public TxMoreFragment_MembersInjector(Provider<TxMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<TxMoreFragment> create(
      Provider<TxMorePresenter> mPresenterProvider, Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxMoreFragment_MembersInjector(mPresenterProvider, cacheProvider, greenDaoManagerProvider);}
 

  @Override
  public void injectMembers(TxMoreFragment instance) {
    // A null fragment fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is handled by the base class's injector, which receives the provider itself,
    // and is set before the cache and DAO fields.
    BasePresenterFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // get() is called on every injection, so whether fragments share one DataCache depends on how
    // the provider was bound.
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on the fragment.
   */
  public static void injectCache(TxMoreFragment instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectGreenDaoManager(TxMoreFragment instance,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
