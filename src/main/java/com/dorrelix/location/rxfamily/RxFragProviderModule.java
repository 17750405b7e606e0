/*
 * Dagger module that takes a fragment's lifecycle provider when it is built and hands that same
 * object to injections, so Rx streams can be tied to fragment events.
 */
package com.dorrelix.location.rxfamily;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class RxFragProviderModule {
    private final LifecycleProvider<FragmentEvent> lifecycleProvider;

    public RxFragProviderModule(LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    public LifecycleProvider<FragmentEvent> provideLifecycleProvider() {
        return lifecycleProvider;
    }
}
