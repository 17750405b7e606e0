/*
 * Builds the dependency graph that fills SplashActivity's injectable members. Builder collects an
 * AppComponent, a SplashModule and an optional HomeBaseModule, and build checks the required ones
 * before constructing the component. initialize then links the providers. DataCache,
 * Retrofit.Builder and GreenDaoManager come from the AppComponent, while the view and lifecycle
 * provider come from SplashModule. HomeNetApi is made by HomeBaseModule and cached per component.
 * These feed the SplashPresenter factory, which in turn feeds the activity's members injector that
 * inject uses.
 */
package com.calratix.watch.activities.splash;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.calratix.watch.net.HomeBaseModule;
import com.calratix.watch.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.calratix.watch.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSplashComponent implements SplashComponent {
  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private Provider<SplashContract.View> providesViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so one component instance hands out a single HomeNetApi.
   */
  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so no presenter instance is cached at this level.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after its checks have passed.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory captures the provider references it is given when it is
   * created. For example, providesChatNetApiProvider and getDataCacheProvider must already be
   * assigned before SplashPresenter_Factory.create, or it would receive null.
   */
  private void initialize(final Builder builder) {

    this.getDataCacheProvider =
        new DataCacheProvider(builder.appComponent);

    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create();

    this.providesViewProvider =
        SplashModule_ProvidesViewFactory.create(builder.splashModule);

    this.providerLifecycleProvider =
        SplashModule_ProviderLifecycleProviderFactory.create(builder.splashModule);

    this.provideRetrofitProvider =
        new RetrofitBuilderProvider(builder.appComponent);

    // DoubleCheck keeps the first HomeNetApi it builds. The Retrofit.Builder is requested from the
    // AppComponent only when that first instance is made.
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule, provideRetrofitProvider));

    this.getGreenDaoManagerProvider =
        new GreenDaoManagerProvider(builder.appComponent);

    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            splashPresenterMembersInjector,
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(getDataCacheProvider, splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Pulls a DataCache and a SplashPresenter from the providers wired in initialize and sets them
    // on the activity.
    splashActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private HomeBaseModule homeBaseModule;

    private SplashModule splashModule;

    private Builder() {}

    public SplashComponent build() {
      // SplashModule and AppComponent have no default and must be supplied. HomeBaseModule has a
      // no-arg constructor, so one is created when none was set.
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      // Each setter rejects null at once, so build's checks only catch modules that were never
      // set.
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the component method to a Provider. Each get calls appComponent again with no caching
   * here.
   */
  private static class DataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    DataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      // A null from the component becomes a NullPointerException carrying this message rather than
      // being passed on.
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      // As with the other adapters, null is rejected, so consumers of this provider never receive
      // a null GreenDaoManager.
      return Preconditions.checkNotNull(
          appComponent.getGreenDaoManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
