/*
 * Dagger module holding the main screen's view and lifecycle, as handed in by the caller, and
 * supplying an SpHelper.
 */
package com.calratix.watch.activities.main;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private final MainContract.View view;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;

    /**
     * Both values are stored as given; a null one fails only later, when a factory's checkNotNull
     * runs on get.
     */
    public MainModule(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycle) {
        this.view = view;
        this.lifecycleProvider = lifecycle;
    }

    @Provides
    public MainContract.View providesView() {
        return view;
    }

    @Provides
    public LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }

    @Provides
    public SpHelper providesSpHelper() {
        // Not scoped, so each injection that needs an SpHelper calls SpHelper.init again with the
        // application context.
        return SpHelper.init(MyApplication.getContext());
    }
}
