/*
 * Builds the Agora call screen's dependencies from the app-wide component and two modules, then
 * fills the activity's fields in inject. The calls go in this order: builder(), appComponent(...)
 * and activityModule(...), optionally baseModule(...), then build(), then inject(activity). Each
 * inject creates a new presenter and a new VideoNetApi from the app's Retrofit builder. The data
 * cache is fetched from the app component for both the activity and the presenter.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.lk.baselibrary.dagger.AppComponent;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAgoraVideoCallComponent {
  private final AppComponent appComponent;

  private final ActivityModule activityModule;

  private final BaseModule baseModule;

  private DaggerAgoraVideoCallComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.baseModule = builder.baseModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(AgoraVideoCallActivity instance) {
    instance.greenDaoManager = appComponent.getGreenDaoManager();
    instance.mDataCache = appComponent.getDataCache();
    // The module's view is cast to the Agora view interface, so the ActivityModule must hold a
    // screen that implements it, or this throws ClassCastException.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, new AgoraVideoCallPresenter(
        (AgoraVideoCallContract.IView) activityModule.provideView(),
        baseModule.provideVideoNetApi(appComponent.provideRetrofit()),
        appComponent.getDataCache()));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private BaseModule baseModule;

    private Builder() {}

    /**
     * Only the base module gets a default, since it needs no arguments. A missing app component or
     * activity module fails here instead of at inject time.
     */
    public DaggerAgoraVideoCallComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgoraVideoCallComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at the setter, so build's checks catch only setters that were never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
