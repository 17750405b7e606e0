/*
 * Static helpers shared by the Robolectric tests. start() launches one StubServer per JVM on the
 * ports taken from the base_url and mqtt_server_uri resources. Every later call resets that server
 * and replaces RxJava's io scheduler. login() needs start() to have run first, because it reads
 * users and devices from the server. It then writes them into DataCache and GreenDao. idle() and
 * await() drive the main looper so posted work completes before assertions.
 */
package com.calratix.watch.testing;

import android.net.Uri;
import android.os.Looper;

import com.calratix.watch.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test harness: the server stand-in on the app's configured ports, fresh state per test. */
public final class Stub {
    private static StubServer server;

    private Stub() {
    }

    public static StubServer start() {
        if (server == null) {
            StubServer s = new StubServer();
            // another build on this machine may hold the ports for a while: wait for them
            for (long end = System.currentTimeMillis() + 600000; server == null; ) {
                try {
                    s.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort(),
                            Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.mqtt_server_uri).replace("tcp:", "http:")).getPort());
                    server = s;
                } catch (Exception e) {
                    s.stop();
                    if (System.currentTimeMillis() > end) throw new IllegalStateException(e);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        throw new IllegalStateException(ie);
                    }
                }
            }
        }
        // Runs on every call, not only the first, so each test begins from fresh server state even
        // though the server instance is shared.
        server.reset();
        // Trampoline runs work scheduled on Schedulers.io() on the subscribing thread before
        // returning. Results still delivered to the main thread therefore need idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    public static StubServer server() {
        return server;
    }

    /** Signs the user in as the login screen leaves it: user and watches stored, first watch current. */
    public static UserInfo login(String openid) {
        // Mirrors what the login screen stores: the user, every watch with identity "admin" when
        // openid equals the device's admin field and "member" otherwise, and the first watch as
        // current. insertOrReplace lets repeated logins overwrite rows. With no devices, the
        // current device is not touched.
        Gson gson = new Gson();
        JsonObject u = server.userByOpenid(openid);
        UserInfo user = gson.fromJson(u, UserInfo.class);
        MyApplication.getAppComponent().getDataCache().setUser(user);
        List<JsonObject> devices = server.devicesOf(u);
        for (JsonObject d : devices) {
            DeviceInfo info = gson.fromJson(d, DeviceInfo.class);
            info.setIdentity(openid.equals(d.get("admin").getAsString()) ? "admin" : "member");
            GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(info);
        }
        if (!devices.isEmpty()) {
            MyApplication.getAppComponent().getDataCache().setDevice(
                    GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(devices.get(0).get("imei").getAsString()));
        }
        return user;
    }

    public static void idle() {
        // Runs the main-looper tasks that are already due. It does not wait for work on other
        // threads; await handles that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (for work done on other threads, e.g. MQTT). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
