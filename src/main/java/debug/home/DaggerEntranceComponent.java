/*
 * Wires EntranceActivity's two injected fields to objects supplied by an AppComponent. The Builder
 * must receive a non-null AppComponent before build(). initialize then wraps that component in two
 * Providers and hands them to EntranceActivity_MembersInjector. inject() delegates to that
 * injector, which is the only state the component keeps.
 */
package debug.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEntranceComponent implements EntranceComponent {
  private MembersInjector<EntranceActivity> entranceActivityMembersInjector;

  private DaggerEntranceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    this.entranceActivityMembersInjector =
        EntranceActivity_MembersInjector.create(
            new Provider<MineNetApi>() {
              @Override
              public MineNetApi get() {
                // Each get() builds a new Retrofit from the app component's builder and creates a
                // fresh MineNetApi, so no instance is cached between injections.
                return appComponent.provideRetrofit().build().create(MineNetApi.class);
              }
            },
            new Provider<DataCache>() {
              @Override
              public DataCache get() {
                // A null DataCache from the app component fails here with a NullPointerException
                // carrying this message, instead of being injected.
                return Preconditions.checkNotNull(
                    appComponent.getDataCache(),
                    "Cannot return null from a non-@Nullable component method");
              }
            });
  }

  @Override
  public void inject(EntranceActivity activity) {
    entranceActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public EntranceComponent build() {
      // Rejects a build without appComponent() having been called. A null argument was already
      // refused by the setter.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEntranceComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
