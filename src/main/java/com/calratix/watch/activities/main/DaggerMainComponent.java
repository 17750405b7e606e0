/*
 * Wires the main screen for Dagger by building MainPresenter and filling MainActivity's fields.
 * The Builder collects an AppComponent, a MainModule and an optional HomeBaseModule, and
 * initialize turns them into providers that the presenter factory and the activity injector both
 * draw from. Only the HomeNetApi provider is wrapped in DoubleCheck, so one api instance serves
 * this component. The other providers call their source again on each get. build must succeed
 * before inject can hand an activity to the members injector.
 */
package com.calratix.watch.activities.main;

import com.calratix.watch.net.HomeBaseModule;
import com.calratix.watch.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.calratix.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainContract.View> providesViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<SpHelper> providesSpHelperProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Construction goes only through Builder.build, which has already checked that the required
   * parts are present.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Held in a final local so the anonymous providers below can capture it; each of them calls
    // the AppComponent at get time, not during initialize.
    final AppComponent appComponent = builder.appComponent;

    this.providesViewProvider = MainModule_ProvidesViewFactory.create(builder.mainModule);

    this.providerLifecycleProvider =
        MainModule_ProviderLifecycleProviderFactory.create(builder.mainModule);

    // DoubleCheck keeps the first api built from the Retrofit builder, so every presenter this
    // component makes shares one HomeNetApi.
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule,
                new Provider<Retrofit.Builder>() {
                  @Override
                  public Retrofit.Builder get() {
                    // A null from the AppComponent fails here with the NON_NULL message instead of
                    // reaching the module.
                    return Preconditions.checkNotNull(appComponent.provideRetrofit(), NON_NULL);
                  }
                }));

    this.getDataCacheProvider =
        new Provider<DataCache>() {
          @Override
          public DataCache get() {
            return Preconditions.checkNotNull(appComponent.getDataCache(), NON_NULL);
          }
        };

    this.getGreenDaoManagerProvider =
        new Provider<GreenDaoManager>() {
          @Override
          public GreenDaoManager get() {
            return Preconditions.checkNotNull(appComponent.getGreenDaoManager(), NON_NULL);
          }
        };

    this.providesSpHelperProvider = MainModule_ProvidesSpHelperFactory.create(builder.mainModule);

    // Not cached, so each get builds a new MainPresenter from the six providers above. Their order
    // must match the MainPresenter constructor.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider,
            providesSpHelperProvider);

    // The activity and the presenter draw from the same providers, so the activity's presenter is
    // the one built by mainPresenterProvider on that injection.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            getDataCacheProvider,
            providesSpHelperProvider,
            mainPresenterProvider,
            getGreenDaoManagerProvider);
  }

  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private HomeBaseModule homeBaseModule;

    private MainModule mainModule;

    private Builder() {}

    /**
     * Checks mainModule and appComponent, and throws IllegalStateException if either is unset. A
     * missing HomeBaseModule is replaced with a new default one, so callers may skip
     * homeBaseModule.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull and returns this for chaining; calling a setter
     * twice keeps the last value.
     */
    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
