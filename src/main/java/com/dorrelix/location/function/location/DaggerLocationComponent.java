/*
 * The builder collects the app component and two modules. initialize turns them into lambda
 * providers that read the builder's fields on every get(). inject then asks those providers for a
 * LocationPresenter and a DataCache. Nothing is cached, so each inject builds a new LocationModel,
 * a new AMapLocationModel and new LocationNetApi instances, and the presenter and the model each
 * receive their own api.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires LocationActivity's dependencies; every provider builds or fetches a fresh value on each get().
 */
public final class DaggerLocationComponent {
  private Provider<DataCache> getDataCacheProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<LocationNetApi> provideLocationNetApiProvider;

  private Provider<LifecycleProvider<FragmentEvent>> provideLifecycleProvider;

  private Provider<LocationModel> locationModelProvider;

  private Provider<AMapLocationModel> aMapLocationModelProvider;

  private Provider<LocationContract.View> provideViewProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private DaggerLocationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Preconditions.checkNotNull throws a NullPointerException at get() time, not at build, if the
    // app component returns null here; the same holds for the module providers below.
    this.getDataCacheProvider = () -> Preconditions.checkNotNull(
        builder.appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");

    this.provideRetrofitProvider = () -> Preconditions.checkNotNull(
        builder.appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");

    // Each get builds a Retrofit from the app's builder and creates a new LocationNetApi from it.
    this.provideLocationNetApiProvider = () -> Preconditions.checkNotNull(
        builder.locationPresenterModule.provideLocationNetApi(provideRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");

    this.provideLifecycleProvider = () -> Preconditions.checkNotNull(
        builder.rxFragProviderModule.provideLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");

    // The model takes its own api, cache and lifecycle from fresh get() calls, separate from those
    // handed to the presenter.
    this.locationModelProvider = () -> new LocationModel(
        provideLocationNetApiProvider.get(), getDataCacheProvider.get(), provideLifecycleProvider.get());

    this.aMapLocationModelProvider = AMapLocationModel::new;

    this.provideViewProvider = () -> Preconditions.checkNotNull(
        builder.locationPresenterModule.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");

    // The @Inject method setupListeners() runs right after the @Inject constructor.
    this.locationPresenterProvider = () -> {
      LocationPresenter presenter = new LocationPresenter(provideViewProvider.get(), locationModelProvider.get(),
          aMapLocationModelProvider.get(), provideLocationNetApiProvider.get(), getDataCacheProvider.get());
      presenter.setupListeners();
      return presenter;
    };
  }

  public void inject(LocationActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is built first and the cache is fetched afterwards; each is a separate get.
    activity.mLocationPresenter = locationPresenterProvider.get();
    activity.dataCache = getDataCacheProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private LocationPresenterModule locationPresenterModule;

    private RxFragProviderModule rxFragProviderModule;

    private Builder() {}

    /**
     * All three values are required. They are checked in the order presenter module, lifecycle
     * module, app component, so when several are missing the message names the first of these.
     */
    public DaggerLocationComponent build() {
      if (locationPresenterModule == null) {
        throw new IllegalStateException(LocationPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (rxFragProviderModule == null) {
        throw new IllegalStateException(RxFragProviderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder locationPresenterModule(LocationPresenterModule locationPresenterModule) {
      this.locationPresenterModule = Preconditions.checkNotNull(locationPresenterModule);
      return this;
    }

    public Builder rxFragProviderModule(RxFragProviderModule rxFragProviderModule) {
      this.rxFragProviderModule = Preconditions.checkNotNull(rxFragProviderModule);
      return this;
    }

    /**
     * Nothing in this component asks for the DaoSession, so the module is not used.
     */
    @Deprecated
    public Builder daoModule(DaoModule daoModule) {
      // Null is still rejected, as with the other setters.
      Preconditions.checkNotNull(daoModule);
      return this;
    }
  }
}
