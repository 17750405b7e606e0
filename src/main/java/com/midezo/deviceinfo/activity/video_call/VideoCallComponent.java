/*
 * Per-activity Dagger component that injects VideoCallActivity using AppComponent together with
 * ActivityModule and BaseModule; DaggerVideoCallComponent implements it.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, BaseModule.class})
public interface VideoCallComponent {
    void inject(VideoCallActivity activity);
}
