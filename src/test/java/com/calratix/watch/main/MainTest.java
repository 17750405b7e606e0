/*
 * Robolectric tests for MainActivity and EntranceActivity, run against a StubServer that Stub
 * starts once and resets before each test. Most tests call main(), which signs in "u1001", builds
 * MainActivity and drains the main looper. They then change server state directly, through
 * deviceByImei or state, to create a case such as an unbound watch, a newer version or new unread
 * counts. Next they fire the trigger the app listens for: a connectivity broadcast, an EventBus
 * post, a raw push or a click. Each trigger is followed by Stub.idle() so posted work runs before
 * the assertions.
 */
package com.calratix.watch.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calratix.watch.R;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.activities.morefunction.MoreActivity;
import com.calratix.watch.testing.Stub;
import com.dorrelix.location.function.location.LocationActivity;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttEventbus;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import debug.home.EntranceActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * IMEIs of the two watches u1001 belongs to. The tests expect W1 to be current after main(),
     * because login makes the server's first listed watch current.
     */
    private static final String W1 = "860000000000001";
    private static final String W2 = "860000000000002";
    private StubServer s;
    private Application app;
    private DataCache cache;

    /**
     * Filled only while this object is registered on the default EventBus, which only
     * pushesWithoutCurrentDeviceOrUserFailNoHandler does. EventBus posts a
     * SubscriberExceptionEvent whenever a subscriber method throws.
     */
    private final List<SubscriberExceptionEvent> failures = new ArrayList<>();

    @Subscribe
    public void onFailure(SubscriberExceptionEvent e) {
        failures.add(e);
    }

    @Before
    public void setUp() {
        s = Stub.start();
        app = RuntimeEnvironment.getApplication();
        cache = MyApplication.getAppComponent().getDataCache();
    }

    private MainActivity main() {
        // Login runs before the activity is built, so the cached user and current device already
        // exist during onCreate.
        Stub.login("u1001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static DeviceInfoDao dao() {
        return GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
    }

    private void leave(String imei) {
        // Changes membership only on the server. The local DAO still holds the watch until the app
        // syncs, which is what the sync tests check.
        s.deviceByImei(imei).getAsJsonArray("members").remove(new JsonPrimitive("u1001"));
    }

    @Test
    public void networkReturnSyncsDevicesAndDropsUnboundOnes() {
        MainActivity a = main();
        cache.setDevice(dao().load(W2));
        leave(W2);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the same network can be restored after the simulated loss. The second
        // broadcast then reports a network that is present again.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Stub.idle();
        shadowOf(cm).setActiveNetworkInfo(net);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Stub.idle();
        assertNull(dao().load(W2));
        assertEquals(W1, cache.getDevice().getImei());
        assertEquals("小明", text(a, R.id.tv_home_name));
    }

    @Test
    public void homeShowsSwitchesAndOpensScreens() {
        MainActivity a = main();
        assertEquals("小明", text(a, R.id.tv_home_name));
        assertEquals("13900000001", text(a, R.id.tv_home_phone));
        assertEquals("北京市东城区东长安街", text(a, R.id.tv_home_location));
        ViewGroup list = a.findViewById(R.id.ll_home_devices);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        Stub.idle();
        assertEquals(W2, cache.getDevice().getImei());
        assertEquals("小红", text(a, R.id.tv_home_name));
        a.findViewById(R.id.btn_home_more).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_home_location).performClick();
        assertEquals(LocationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkChangeRefreshesLocationText() {
        MainActivity a = main();
        s.deviceByImei(W1).getAsJsonObject("location").addProperty("address", "北京市海淀区");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Stub.idle();
        assertEquals("北京市海淀区", text(a, R.id.tv_home_location));
    }

    @Test
    public void entranceStoresRelatedDevicesAndMineShowsThem() {
        cache.setUser(new Gson().fromJson(s.userByOpenid("u1001"), UserInfo.class));
        Activity e = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        Stub.idle();
        assertEquals(2, dao().count());
        assertEquals("boy", dao().load(W1).getSex());
        assertEquals("girl", dao().load(W2).getSex());
        assertEquals("爸爸", text(e, R.id.tv_mine_name));
        assertEquals(2, ((ViewGroup) e.findViewById(R.id.ll_mine_devices)).getChildCount());
    }

    @Test
    public void newerVersionOpensUpdateDialogAndDownloadsOneFile() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        s.state.getAsJsonObject("version").addProperty("version", "1.0.1");
        MainActivity a = main();
        assertTrue(s.commands.contains("postVersion 1.0.0"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SimpleNewDialog);
        d.findViewById(R.id.btn_dialog_sure).performClick();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tongxin.apk");
        Stub.await(apk::exists);
        Stub.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void olderVersionOpensNoDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        s.state.getAsJsonObject("version").addProperty("version", "0.9.9");
        main();
        assertTrue(s.commands.contains("postVersion 1.0.0"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SimpleNewDialog);
    }

    @Test
    public void adConfigIsStoredForSplash() {
        s.state.getAsJsonObject("adConfig").addProperty("open_ad", 1);
        MainActivity a = main();
        assertTrue(a.isOpenAd());
    }

    @Test
    public void unreadCountReachesHomeTab() {
        MainActivity a = main();
        assertEquals(a.getString(R.string.home_chat_number, 3), text(a, R.id.tv_home_chat_number));
        s.deviceByImei(W1).getAsJsonObject("unread").addProperty("u1001", 5);
        EventBus.getDefault().post(new GetCharNumber());
        Stub.idle();
        assertEquals(a.getString(R.string.home_chat_number, 5), text(a, R.id.tv_home_chat_number));
    }

    @Test
    public void unbindPushRemovesRowAndCurrentDevice() {
        MainActivity a = main();
        leave(W1);
        EventBus.getDefault().post(new Gson().fromJson("{\"type\":\"unbind\",\"imei\":\"" + W1 + "\"}", MsgEvent.class));
        Stub.idle();
        assertNull(dao().load(W1));
        assertEquals(W2, cache.getDevice().getImei());
        assertEquals("小红", text(a, R.id.tv_home_name));
        a.findViewById(R.id.rd_menu_mine).performClick();
        Stub.idle();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_mine_devices)).getChildCount());
    }

    @Test
    public void pushesWithoutCurrentDeviceOrUserFailNoHandler() {
        EventBus.getDefault().register(this);
        MainActivity a = main();
        cache.setDevice(dao().load(W2));
        MqttEventbus bus = new MqttEventbus(cache);
        bus.send("{\"type\":\"accountMessage\",\"message\":{\"type\":\"identityTransfered\",\"imei\":\"" + W1 + "\"}}");
        assertEquals("member", cache.getDevice().getIdentity());
        leave(W1);
        leave(W2);
        bus.send("{\"type\":\"accountMessage\",\"message\":{\"type\":\"unbind\",\"imei\":\"" + W1 + "\"}}");
        bus.send("{\"type\":\"accountMessage\",\"message\":{\"type\":\"unbind\",\"imei\":\"" + W2 + "\"}}");
        Stub.idle();
        assertNull(cache.getDevice());

        cache.setUser(null);
        MainActivity reset = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("resetMessage", W1)).setup().get();
        assertTrue(reset.isFinishing());
        EventBus.getDefault().unregister(this);
        for (SubscriberExceptionEvent e : failures) {
            assertFalse(String.valueOf(e.throwable), e.causingSubscriber == a || e.causingSubscriber == reset);
        }
    }

    @Test
    public void autoStartPromptIsNotShownAgainAfterAButton() {
        main();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(SpHelper.init(app).getBoolean("request_white_info", false));
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        Stub.idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
