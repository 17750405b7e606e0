/*
 * Declares the per-activity Dagger component that injects MainActivity using AppComponent,
 * HomeBaseModule and MainModule.
 */
package com.calratix.watch.activities.main;

import com.calratix.watch.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {HomeBaseModule.class, MainModule.class})
interface MainComponent {
    void inject(MainActivity activity);
}
