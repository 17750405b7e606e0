/*
 * Activity-scoped Dagger component combining the application component with the home and splash
 * modules. daggerInit uses it to inject the activity.
 */
package com.calratix.watch.activities.splash;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.calratix.watch.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {HomeBaseModule.class,SplashModule.class})
interface SplashComponent {
    void inject(SplashActivity activity);
}
