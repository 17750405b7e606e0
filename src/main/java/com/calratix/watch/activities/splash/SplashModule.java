/*
 * Dagger module carrying the splash screen's view and lifecycle provider for SplashPresenter.
 */
package com.calratix.watch.activities.splash;

import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Provides;

@dagger.Module
public class SplashModule {

    private SplashContract.View view;
    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    /**
     * The provider methods return these values as given; a null is caught only by the factories'
     * checkNotNull.
     */
    public SplashModule(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycle, SpHelper sp) {
        this.view = view;
        this.lifecycleProvider = lifecycle;
    }

    @Provides
    public SplashContract.View providesView() {
        return view;
    }

    @Provides
    public LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
