/*
 * Implements VideoCallComponent. inject copies the data cache and GreenDao manager from
 * AppComponent into a VideoCallActivity. It then builds a VideoCallPersenter from ActivityModule's
 * view and lifecycle provider, a VideoNetApi that BaseModule makes from AppComponent's Retrofit,
 * and the same data cache. A Builder collects the three dependencies. build requires AppComponent
 * and ActivityModule and creates a default BaseModule when none was given.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.dagger.AppComponent;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerVideoCallComponent implements VideoCallComponent {
  private final AppComponent appComponent;

  private final ActivityModule activityModule;

  private final BaseModule baseModule;

  private DaggerVideoCallComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.baseModule = builder.baseModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(VideoCallActivity instance) {
    instance.dataCache = appComponent.getDataCache();
    instance.greenDaoManager = appComponent.getGreenDaoManager();
    // Each inject call creates a new presenter. ActivityModule's view is cast to
    // VideoCallContract.IView, so a view of another type fails here with ClassCastException.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, new VideoCallPersenter(
        (VideoCallContract.IView) activityModule.provideView(),
        activityModule.providerLifecycleProvider(),
        baseModule.provideVideoNetApi(appComponent.provideRetrofit()),
        appComponent.getDataCache()));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private BaseModule baseModule;

    private Builder() {}

    public VideoCallComponent build() {
      // A missing AppComponent or ActivityModule fails here with IllegalStateException, not later
      // inside inject.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoCallComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null in each setter, so the checks in build only catch setters that
      // were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }
  }
}
