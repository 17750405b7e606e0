/*
 * Dagger module that exposes the view and fragment lifecycle given to its constructor as
 * injectable bindings. The same two stored objects are returned on every request.
 */
package com.calratix.watch.fragments.new_more;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Provides;

@dagger.Module
public class TxMoreModule {

    private IBaseView view;
    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    /**
     * Values are kept as passed, and a null lifecycle is only caught later by the factory's null
     * check.
     */
    public TxMoreModule(IBaseView view, LifecycleProvider<FragmentEvent> lifecycle) {
        this.view = view;
        this.lifecycleProvider = lifecycle;
    }

    @Provides
    public IBaseView provideView() {
        return view;
    }

    @Provides
    public LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
