/*
 * Dagger module that hands out a screen and its lifecycle provider, both fixed at construction.
 * DaggerAgoraVideoCallComponent casts the provided view to its own view interface.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private IBaseView view;
    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    public ActivityModule(IBaseView view, LifecycleProvider<ActivityEvent> lifecycle) {
        this.view = view;
        this.lifecycleProvider = lifecycle;
    }

    @Provides
    public IBaseView provideView() {
        return view;
    }

    @Provides
    public LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
