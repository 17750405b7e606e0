/*
 * Dagger-style component for the login screen. The builder takes the app component and the login
 * activity. The constructor builds a single provider of WxPresenter from them, and inject assigns
 * a presenter to the activity. Both builder setters reject null, and build rejects a builder that
 * is missing either value.
 */
package com.calratix.watch.wxapi;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ChooseLoginActivity's WxPresenter from the app component; the activity is both the view
 * and the lifecycle.
 */
public final class DaggerWxComponent {
  private Provider<WxPresenter> wxPresenterProvider;

  private DaggerWxComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // Each dependency is resolved once, here at build time: a new RxHelper, a JokeNetApi created
    // from the app's Retrofit builder, the database session, an SpHelper for the activity and the
    // shared DataCache. The activity itself serves as both the IBaseView and the lifecycle
    // provider.
    this.wxPresenterProvider =
        WxPresenter_Factory.create(
            MembersInjectors.<WxPresenter>noOp(),
            InstanceFactory.<IBaseView>create(builder.activity),
            InstanceFactory.<LifecycleProvider<ActivityEvent>>create(builder.activity),
            InstanceFactory.create(new RxHelper<ActivityEvent>()),
            InstanceFactory.create(app.provideRetrofit().build().create(JokeNetApi.class)),
            InstanceFactory.create(app.getGreenDaoManager().getSession()),
            InstanceFactory.create(SpHelper.init(builder.activity)),
            InstanceFactory.create(app.getDataCache()));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(ChooseLoginActivity activity) {
    // Works only because presenter is package-visible in ChooseLoginActivity, which lives in the
    // same package.
    activity.presenter = wxPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ChooseLoginActivity activity;

    private Builder() {}

    public DaggerWxComponent build() {
      // A builder that was never given a value fails here with the named message, instead of
      // failing later inside the constructor.
      Preconditions.checkNotNull(appComponent, "appComponent must be set");
      Preconditions.checkNotNull(activity, "activity must be set");
      return new DaggerWxComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activity(ChooseLoginActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }
}
