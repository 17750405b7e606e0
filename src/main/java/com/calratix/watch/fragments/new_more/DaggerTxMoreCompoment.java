/*
 * Builds TxMoreFragment's presenter and fills the fragment's injected fields. The Builder needs an
 * AppComponent and a TxMoreModule, and it makes a MyBaseModule itself when none is given.
 * initialize wraps the AppComponent's cache, Retrofit builder and database manager as providers
 * that reject null, and it feeds them, with the module's view and lifecycle, into the presenter
 * factory. Only the MoreApi provider is cached, so one API instance serves every presenter this
 * component builds.
 */
package com.calratix.watch.fragments.new_more;

import com.calratix.watch.fragments.new_more.base.MoreApi;
import com.calratix.watch.fragments.new_more.base.MyBaseModule;
import com.calratix.watch.fragments.new_more.base.MyBaseModule_ProvideMoreApiFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires TxMoreFragment's presenter, cache and database manager; the API is made once per
 * component.
 */
public final class DaggerTxMoreCompoment {
  private MembersInjector<TxMoreFragment> txMoreFragmentMembersInjector;

  private DaggerTxMoreCompoment(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // Each get asks appComponent again; a null result throws NullPointerException with this
    // message instead of being passed on.
    Provider<DataCache> getDataCacheProvider = new Provider<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
      }
    };
    Provider<Retrofit.Builder> provideRetrofitProvider = new Provider<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    Provider<GreenDaoManager> getGreenDaoManagerProvider = new Provider<GreenDaoManager>() {
      @Override
      public GreenDaoManager get() {
        return Preconditions.checkNotNull(appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck keeps the first MoreApi it gets, so Retrofit's build and create run at most once
    // per component, even across threads.
    Provider<MoreApi> provideMoreApiProvider =
        DoubleCheck.provider(MyBaseModule_ProvideMoreApiFactory.create(builder.myBaseModule, provideRetrofitProvider));
    // Arguments follow the TxMorePresenter constructor's order: view, lifecycle, API, cache,
    // database manager. The view and the lifecycle come from TxMoreModule.
    Provider<TxMorePresenter> txMorePresenterProvider =
        TxMorePresenter_Factory.create(
            TxMoreModule_ProvideViewFactory.create(builder.txMoreModule),
            TxMoreModule_ProviderLifecycleProviderFactory.create(builder.txMoreModule),
            provideMoreApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);
    this.txMoreFragmentMembersInjector =
        TxMoreFragment_MembersInjector.create(txMorePresenterProvider, getDataCacheProvider, getGreenDaoManagerProvider);
  }

  /**
   * Each call runs the members injector again and refills the fragment's fields.
   */
  public void inject(TxMoreFragment fragment) {
    txMoreFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MyBaseModule myBaseModule;

    private TxMoreModule txMoreModule;

    private Builder() {}

    /**
     * TxMoreModule and AppComponent have no default, and either one missing throws
     * IllegalStateException. MyBaseModule holds no state, so a new one can stand in.
     */
    public DaggerTxMoreCompoment build() {
      if (txMoreModule == null) {
        throw new IllegalStateException(TxMoreModule.class.getCanonicalName() + " must be set");
      }
      if (myBaseModule == null) {
        this.myBaseModule = new MyBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTxMoreCompoment(this);
    }

    /**
     * A null argument is rejected here at once rather than later at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myBaseModule(MyBaseModule myBaseModule) {
      this.myBaseModule = Preconditions.checkNotNull(myBaseModule);
      return this;
    }

    public Builder txMoreModule(TxMoreModule txMoreModule) {
      this.txMoreModule = Preconditions.checkNotNull(txMoreModule);
      return this;
    }
  }
}
