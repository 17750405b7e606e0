/*
 * Application entry point. On creation it stores itself and a DaggerAppComponent in static fields,
 * installs the crash handler, registers AppManager's activity callbacks and subscribes to
 * EventBus. Incoming call events then arrive on the main thread and each starts a call screen in a
 * new task. Static helpers expose the context and component, clear notifications and initialize
 * JCManager.
 */
package com.lk.baselibrary;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.bean.VideoCallData;
import com.lk.baselibrary.constants.ConfigConstants;
import com.lk.baselibrary.crash.BeijixingCrashHandler;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;
import com.midezo.deviceinfo.activity.video_call.agora.AgoraVideoCallActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext and getInstance read this field; before it is set they return null, or for
        // getContext throw a NullPointerException.
        instance = this;
        appComponent = DaggerAppComponent.create(this);
        // init runs only while the default uncaught-exception handler is not already this crash
        // handler, so a second init is skipped.
        if (Thread.getDefaultUncaughtExceptionHandler() != BeijixingCrashHandler.getInstance()) {
            BeijixingCrashHandler.getInstance().init(this);
        }
        registerActivityLifecycleCallbacks(AppManager.callbacks());
        // Registration is what delivers VideoCallData and JPHoonCallEvent posts to the two
        // subscriber methods below.
        EventBus.getDefault().register(this);
    }

    /**
     * A watch's Agora call (a "video" push) opens the incoming call screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallIn(VideoCallData data) {
        // Each VideoCallData value goes into a named extra. Starting from the application context
        // needs FLAG_ACTIVITY_NEW_TASK, which is added below.
        Intent intent = new Intent(this, AgoraVideoCallActivity.class);
        intent.putExtra("call_type", ConfigConstants.CALL_IN);
        intent.putExtra("channel_id", data.getChannelID());
        intent.putExtra("dis_width", data.getDistinguishabilityWidth());
        intent.putExtra("dis_height", data.getDistinguishabilityHeiger());
        intent.putExtra("user_uid", data.getAppUid());
        intent.putExtra("agora_app_id", data.getAppid());
        // The long times are narrowed to int, so they travel as int extras; values beyond the int
        // range wrap in the cast.
        intent.putExtra("wait_time", (int) data.getWaitTime());
        intent.putExtra("limit_time", (int) data.getLimitTime());
        intent.putExtra("video_id", data.getVideoId());
        intent.putExtra("agora_token", data.getToken());
        intent.putExtra("imei", data.getImei());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A watch's Juphoon call (a "video" push of type 4): the user's account logs in, and the
     * watch's invite then opens the incoming call screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonCallIn(JPHoonCallEvent event) {
        // JCManager is initialized with this event's app key on every call event, before the
        // listener and login below use its client.
        initJuPhoon(event.getAppkey());
        // The listener is set before login is requested. It captures this event, so the screen it
        // opens carries this event's video id, imei and times.
        JCManager.getInstance().setOnReceiveInviteListener(() -> {
            Intent intent = new Intent(this, JuPhoonVideoActivity.class);
            intent.putExtra("call_type", ConfigConstants.CALL_IN);
            intent.putExtra("video_id", event.getVideoId());
            intent.putExtra("video_imei", event.getVideoImei());
            intent.putExtra("wait_time", event.getWaitTime());
            intent.putExtra("limit_time", event.getMaxCallTime());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        // Login is sent only when the client's state is not 3; otherwise only the initialization
        // and the new listener take effect.
        if (JCManager.getInstance().client.getState() != 3) {
            JCManager.getInstance().client.login(event.getAccount(), event.getPassword());
        }
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static void clearNotify() {
        // getSystemService may return null, hence the check before cancelAll removes every
        // notification this app has shown.
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public static void initJuPhoon(String appKey) {
        JCManager.getInstance().initialize(getContext(), appKey);
    }
}
