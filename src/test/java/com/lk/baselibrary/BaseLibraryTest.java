/*
 * Covers several base-library pieces under Robolectric: the crash handler, the status view, the
 * title bar on a base activity, and delivery of a broker payload to EventBus. The crash test
 * installs a recording default handler before init, so the crash handler can forward to it; it
 * then checks the written log and the forwarding. The push test registers this instance on the
 * default EventBus, publishes through the stub server until onPush has recorded an event, and
 * unregisters in a finally block.
 */
package com.lk.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.calratix.watch.testing.Stub;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.crash.BeijixingCrashHandler;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.mqtt.event.MqttEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void uncaughtExceptionWritesReportAndReachesPreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The crash handler is already the default handler when the test starts, before init is
        // called here.
        assertSame(BeijixingCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // External storage must report as mounted for the report to be written under the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AtomicReference<Throwable> previous = new AtomicReference<>();
        // The recorder is installed before init, so init can take it as the handler to forward to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.set(e));
        BeijixingCrashHandler.getInstance().init(app);
        RuntimeException boom = new RuntimeException("boom");
        Thread t = new Thread(() -> {
            throw boom;
        });
        t.start();
        // join returns only after the thread has died and its uncaught exception has been handled.
        t.join();

        assertSame(boom, previous.get());
        File dir = new File(Environment.getExternalStorageDirectory(), "beijixing/log");
        File[] logs = dir.listFiles((d, n) -> n.startsWith("bjxCarash") && n.endsWith(".log"));
        // Exactly one file matching the crash-report name pattern must exist.
        assertEquals(1, logs.length);
        String report = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("manufacturer:" + Build.MANUFACTURER + ",\n"));
        assertTrue(report.contains("boom"));
    }

    @Test
    public void statusViewRefreshCallsBackOnlyForNoNetwork() {
        StatusView view = new StatusView(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        view.setCallback(clicks::incrementAndGet);

        // In state 3 the status area stays visible and a click does not call back.
        view.show(3, true);
        View status = view.findViewById(R.id.ll_status);
        status.performClick();
        assertEquals(0, clicks.get());
        assertEquals(View.VISIBLE, status.getVisibility());

        // State 8 shows the refresh text; a click then calls back once and hides the status area.
        view.show(8, true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_refresh).getVisibility());
        status.performClick();
        assertEquals(1, clicks.get());
        assertEquals(View.GONE, status.getVisibility());
    }

    /**
     * A minimal BaseActivity subclass that exposes the protected titlebarView field after setup.
     */
    public static class TitleActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Any layout works here; the title bar checked below is the base activity's
            // titlebarView.
            setContentView(R.layout.view_status);
        }

        TitlebarView bar() {
            return titlebarView;
        }
    }

    @Test
    public void titleBarLeftButtonReachesItsListener() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        TitlebarView bar = activity.bar();
        AtomicInteger left = new AtomicInteger();
        bar.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                left.incrementAndGet();
            }

            @Override
            public void rightClick() {
            }
        });
        bar.findViewById(R.id.btn_titlebar_left).performClick();
        assertEquals(1, left.get());

        // After titlebarSetLeftFinish, the left button finishes the activity instead of only
        // calling the listener.
        activity.titlebarSetLeftFinish();
        bar.findViewById(R.id.btn_titlebar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A copy-on-write list, because events may be added on a thread other than the one polling in
     * the test.
     */
    private final List<MqttEvent> pushes = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPush(MqttEvent event) {
        pushes.add(event);
    }

    @Test
    public void brokerPayloadReachesEventBus() {
        Stub.start();
        Stub.login("u1001");
        EventBus.getDefault().register(this);
        try {
            // init uses the cached user set by Stub.login, so login must happen first.
            MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
            String json = "{\"type\":\"deviceNowLocation\",\"imei\":\"860000000000001\"}";
            AtomicInteger tries = new AtomicInteger();
            Stub.await(() -> {
                // While nothing has arrived, the payload is republished on polls 1, 11, 21 and so
                // on, so a publish sent before the subscription was active is retried.
                if (pushes.isEmpty() && tries.incrementAndGet() % 10 == 1) {
                    Stub.server().publish("u1001", json);
                }
                // Stub.await keeps polling until this returns true.
                return !pushes.isEmpty();
            });
            assertEquals("860000000000001", pushes.get(0).getImei());
        } finally {
            // Unregistering in finally stops this instance from receiving events in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
