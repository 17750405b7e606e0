/*
 * Robolectric tests for MoreActivity's function grid, which is a fragment in fl_more_fun. setUp
 * starts the StubServer and signs in u1001, making W1 the current watch. The helpers find a tile
 * by its label text, read the tile's status, click it and confirm the latest MaterialDialog,
 * idling the main looper after each action. Each test then asserts on the server's stored
 * settings, the commands it recorded, members lists, local DAO rows, or the next activity started.
 */
package com.calratix.watch.more;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calratix.watch.R;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.activities.morefunction.MoreActivity;
import com.calratix.watch.testing.Stub;
import com.google.gson.JsonObject;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private static final String W1 = "860000000000001";
    private static final String W2 = "860000000000002";
    private StubServer server;
    private DataCache cache;

    @Before
    public void setUp() {
        server = Stub.start();
        Stub.login("u1001");
        cache = MyApplication.getAppComponent().getDataCache();
    }

    /**
     * Idling after setup lets the fragment's requests and view updates finish before the test
     * looks at tiles.
     */
    private MoreActivity open(Intent intent) {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        Stub.idle();
        return activity;
    }

    private MoreActivity open() {
        return open(null);
    }

    /**
     * Depth-first, pre-order search of the view tree that returns the first TextView whose text
     * equals the given string, or null. contentEquals compares characters only, so styled text
     * still matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Takes the label's direct parent as the clickable tile. It returns null when no label
     * matches, which is how tests assert that a tile is hidden.
     */
    private static View tile(Activity a, String name) {
        TextView t = find(a.findViewById(R.id.ll_function_root), name);
        return t == null ? null : (View) t.getParent();
    }

    /**
     * Fails with a NullPointerException if the tile is missing, so use it only for tiles that are
     * expected to show.
     */
    private static String status(Activity a, String name) {
        return ((TextView) tile(a, name).findViewById(R.id.tv_function_status)).getText().toString();
    }

    private static void click(Activity a, String name) {
        tile(a, name).performClick();
        Stub.idle();
    }

    /**
     * Assumes the latest dialog is a MaterialDialog, then presses its positive button and drains
     * the work that follows.
     */
    private static void sure() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Stub.idle();
    }

    private JsonObject settings(String imei) {
        return server.deviceByImei(imei).getAsJsonObject("settings");
    }

    private static Fragment fragment(MoreActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_more_fun);
    }

    @Test
    public void gridFollowsSupportFlags() {
        MoreActivity a = open();
        assertNotNull(tile(a, "视频通话"));
        assertNotNull(tile(a, "远程拍照"));
        Fragment f = fragment(a);
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        Stub.idle();
        assertNotNull(tile(a, "视频通话"));
        cache.setDevice(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(W2));
        a = open();
        assertNotNull(tile(a, "通讯录"));
        assertNull(tile(a, "视频通话"));
        assertNull(tile(a, "远程拍照"));
    }

    @Test
    public void refuseCallToggleAndLocationMode() {
        MoreActivity a = open();
        assertEquals("关闭", status(a, "拒接陌生人来电"));
        assertEquals("正常模式", status(a, "定位模式"));
        click(a, "拒接陌生人来电");
        sure();
        assertEquals(1, settings(W1).get("rejectStrangerCall").getAsInt());
        assertEquals("开启", status(a, "拒接陌生人来电"));
    }

    @Test
    public void volumeDialog() {
        MoreActivity a = open();
        a.findViewById(R.id.device_msg_kvv_voice_setting).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, d.getSelectedIndex());
        Stub.idle();
        d.getRecyclerView().findViewHolderForAdapterPosition(4).itemView.performClick();
        Stub.idle();
        assertEquals(5, settings(W1).get("volume").getAsInt());
    }

    @Test
    public void findDevice() {
        MoreActivity a = open();
        click(a, "查找设备");
        sure();
        assertTrue(server.commands.contains("find:" + W1));
        assertEquals("查找设备指令已下发", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void shutdownAndReset() throws Exception {
        MoreActivity a = open();
        click(a, "远程关机");
        sure();
        assertTrue(server.commands.contains("shutdown:" + W1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Method reset = fragment(a).getClass().getDeclaredMethod("resetWatch");
        reset.setAccessible(true);
        reset.invoke(fragment(a));
        sure();
        assertTrue(server.commands.contains("reset:" + W1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unbind() throws Exception {
        MqttClient other = new MqttClient(RuntimeEnvironment.getApplication().getString(R.string.mqtt_server_uri), "more-u1002", new MemoryPersistence());
        other.connect();
        List<String> pushes = new CopyOnWriteArrayList<>();
        other.subscribe("u1002", (topic, m) -> pushes.add(new String(m.getPayload(), "UTF-8")));
        MoreActivity a = open();
        click(a, "解除绑定");
        sure();
        assertEquals(0, server.deviceByImei(W1).getAsJsonArray("members").size());
        Stub.await(() -> !pushes.isEmpty());
        other.disconnect();
        assertTrue(pushes.get(0), pushes.get(0).contains("\"unbind\"") && pushes.get(0).contains(W1));
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(W1));
        assertEquals(W2, cache.getDevice().getImei());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // as a member only the user's own binding goes
        a = open();
        click(a, "解除绑定");
        sure();
        assertEquals("[\"u1002\"]", server.deviceByImei(W2).getAsJsonArray("members").toString());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MoreActivity a = open();
        Object[][] routes = {{"通讯录", DeviceContactActivity.class}, {"远程监听", MonitorActivity.class},
                {"语音提醒", VoiceRemindActivity.class}, {"上课禁用", NoDisturbActivity.class},
                {"远程拍照", TakePhotoActivity.class}, {"SOS号码", SosNumberActivity.class},
                {"计步", MioPacerActivity.class}, {"流量查询", CheckTrafficActivity.class},
                {"爱心奖励", LoveRewardActivity.class}, {"定位模式", LocationModeActivity.class},
                {"手表资料", AddWatchActivity.class}, {"视频通话", VideoCallActivity.class}};
        for (Object[] r : routes) {
            click(a, (String) r[0]);
            assertEquals(r[0].toString(), ((Class<?>) r[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        Activity screen = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        assertNotNull(find(screen.getWindow().getDecorView(), "远程监听"));
        assertNotNull(find(screen.getWindow().getDecorView(), "小明"));
    }

    @Test
    public void callDialsTheWatch() throws Exception {
        MoreActivity a = open();
        Field f = fragment(a).getClass().getDeclaredField("dialog");
        f.setAccessible(true);
        Dialog dialog = (Dialog) f.get(fragment(a));
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void back() {
        MoreActivity a = open();
        a.findViewById(R.id.btn_titlebar_left).performClick();
        assertTrue(a.isFinishing());
        a = open(new Intent().putExtra("fromPhoto", true));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
