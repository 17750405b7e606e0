/*
 * Feeds raw JSON pushes into an MqttEventbus built on the cached data. It checks what each message
 * type posts to EventBus, shows as a notification and changes in local storage. setUp logs in
 * through the stub and registers this instance, and tearDown unregisters it. The three subscribers
 * collect chat messages, push events and message events (as type:showDialog strings) into one list
 * in arrival order. background() marks the app's process as cached, while building ChatActivity or
 * MsgActivity gives a foreground screen.
 */
package com.lk.baselibrary;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calratix.watch.testing.Stub;
import com.dorrelix.mine.function.msg.MsgActivity;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttEventbus;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.activities.chat.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static final String W1 = "860000000000001";
    private static final String W2 = "860000000000002";
    /**
     * All three subscribers share this list, so assertion indexes follow delivery order across
     * event types.
     */
    private final List<Object> posted = new ArrayList<>();
    private Application app;
    private DataCache cache;
    private MqttEventbus bus;

    @Subscribe
    public void onChat(ChatMessage message) {
        posted.add(message);
    }

    @Subscribe
    public void onPush(MqttEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onMsg(MsgEvent event) {
        // Stored as type:showDialog, for example "rail:true".
        posted.add(event.getType() + ":" + event.isShowDialog());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Stub.start();
        Stub.login("u1001");
        cache = MyApplication.getAppComponent().getDataCache();
        bus = new MqttEventbus(cache);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void background() {
        // One process entry for this package; IMPORTANCE_CACHED marks the app as not in the
        // foreground.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent target(Notification n) {
        // The saved intent is what the notification would launch.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String account(String message) {
        // Wraps an inner message object in an accountMessage envelope.
        return "{\"type\":\"accountMessage\",\"message\":" + message + "}";
    }

    private static DeviceInfo row(String imei) {
        // Loads through a new session so the row reflects the database after the push handler's
        // changes.
        return GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
    }

    @Test
    public void chatMessageOfOthersIsPostedBadgedAndNotified() {
        Robolectric.buildActivity(MsgActivity.class).setup();
        // The sender differs from the logged-in u1001, so the message is posted, shown as
        // notification 1001, and a badge count of 3 is broadcast.
        bus.send("{\"type\":\"chatGroupMessage\",\"groupid\":\"g1\",\"badge\":3,"
                + "\"message\":{\"senderID\":\"u1002\",\"type\":1,\"content\":\"放学了\"}}");
        assertEquals("g1", ((ChatMessage) posted.get(0)).getGroupid());
        Notification n = notification(1001);
        assertEquals("放学了", text(n));
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ChatActivity.class.getName(), target(n).getComponent().getClassName());
        assertEquals("g1", target(n).getStringExtra("groupId"));
        // The badge broadcast is the last one sent.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(3, badge.getIntExtra("badge_count", 0));

        posted.clear();
        // A message sent by the logged-in user is not posted.
        bus.send("{\"type\":\"chatGroupMessage\",\"groupid\":\"g1\",\"badge\":1,"
                + "\"message\":{\"senderID\":\"u1001\",\"type\":1,\"content\":\"我自己\"}}");
        assertTrue(posted.isEmpty());

        // With no current watch, the message is not posted but still replaces the text of
        // notification 1001.
        cache.setDevice(null);
        bus.send("{\"type\":\"chatGroupMessage\",\"groupid\":\"g1\",\"badge\":4,"
                + "\"message\":{\"senderID\":\"u1002\",\"type\":1,\"content\":\"没有当前手表\"}}");
        assertTrue(posted.isEmpty());
        assertEquals("没有当前手表", text(notification(1001)));
    }

    @Test
    public void foregroundPostsWithShowDialogUnlessTheMessageScreenIsOpen() {
        // With ChatActivity open, the system update and rail events post with showDialog true.
        // Once MsgActivity is open, low battery posts with false.
        Robolectric.buildActivity(ChatActivity.class).setup();
        bus.send(account("{\"type\":\"systemUpdate\",\"content\":\"新版本\"}"));
        bus.send(account("{\"type\":\"rail\",\"imei\":\"" + W1 + "\",\"action\":\"enter\",\"railName\":\"学校\"}"));
        Robolectric.buildActivity(MsgActivity.class).setup();
        bus.send(account("{\"type\":\"lowBattery\",\"imei\":\"" + W1 + "\",\"name\":\"小明\",\"battery\":\"10\"}"));
        // deviceNowLocation posts an MqttEvent rather than a MsgEvent, and in the foreground no
        // notification with id 0 appears.
        bus.send("{\"type\":\"deviceNowLocation\",\"imei\":\"" + W1 + "\"}");
        assertEquals("[systemUpdate:true, rail:true, lowBattery:false]", posted.subList(0, 3).toString());
        assertEquals(W1, ((MqttEvent) posted.get(3)).getImei());
        assertNull(notification(0));
    }

    @Test
    public void backgroundShowsNotificationsThatOpenTheNamedScreens() {
        background();
        bus.send(account("{\"type\":\"systemUpdate\",\"content\":\"新版本\"}"));
        Notification n = notification(0);
        assertEquals("【新版本】", text(n));
        assertEquals(MsgActivity.class.getName(), target(n).getComponent().getClassName());
        assertEquals(2, target(n).getIntExtra("pending_intent", -1));

        bus.send(account("{\"type\":\"rail\",\"imei\":\"" + W1 + "\",\"action\":\"enter\",\"railName\":\"学校\"}"));
        assertEquals("小明进入了电子围栏学校", text(notification(0)));

        // The photo and video-call events share notification id 10087 and target screens in
        // another module by class name.
        bus.send(account("{\"type\":\"photograph\",\"imei\":\"" + W1 + "\"}"));
        n = notification(10087);
        assertEquals("【小明】上传照片", text(n));
        assertEquals("com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity", target(n).getComponent().getClassName());
        assertEquals(W1, target(n).getStringExtra("currentImei"));

        // The reject's uuid matches the stored openid, so it is posted with showDialog false and
        // also notified.
        SpHelper.init(app).putString("openid", "u1001");
        bus.send(account("{\"type\":\"reject\",\"imei\":\"" + W1 + "\",\"uuid\":\"u1001\"}"));
        n = notification(10087);
        assertEquals("【小明】拒绝视频通话", text(n));
        assertEquals("com.midezo.deviceinfo.activity.video_call.VideoCallActivity", target(n).getComponent().getClassName());
        assertEquals("[reject:false]", posted.toString());

        // A login from another device removes the stored password and points the notification at
        // the login screen.
        SpHelper.init(app).putString("password", "123456");
        bus.send(account("{\"type\":\"LoginOffLine\"}"));
        n = notification(0);
        assertEquals("账号已在其他设备登录", text(n));
        assertEquals("com.calratix.watch.wxapi.ChooseLoginActivity", target(n).getComponent().getClassName());
        assertNull(SpHelper.init(app).getString("password", null));

        // An sos for an imei missing from the local table, and an unknown type, must add no
        // notification.
        int shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
        bus.send(account("{\"type\":\"sos\",\"imei\":\"860000000000099\"}"));
        bus.send(account("{\"type\":\"unknownType\",\"imei\":\"" + W1 + "\"}"));
        assertEquals(shown, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void identityTransferUnbindAndDisbandChangeTheLocalRows() {
        Robolectric.buildActivity(ChatActivity.class).setup();
        // The transfer for W2 makes the local row admin. The transfer for an unknown imei still
        // posts an event, as the list below shows.
        bus.send(account("{\"type\":\"identityTransfered\",\"imei\":\"" + W2 + "\",\"name\":\"小红\"}"));
        assertEquals("admin", row(W2).getIdentity());
        bus.send(account("{\"type\":\"identityTransfered\",\"imei\":\"860000000000099\",\"name\":\"小刚\"}"));

        // Unbinding the current watch deletes its row and switches the current device to W2. It
        // posts two unbind events, the first with showDialog false and the second with true.
        bus.send(account("{\"type\":\"unbind\",\"imei\":\"" + W1 + "\",\"name\":\"小明\"}"));
        assertNull(row(W1));
        assertEquals(W2, cache.getDevice().getImei());
        assertEquals("[identityTransfered:true, identityTransfered:true, unbind:false, unbind:true]", posted.toString());
        // A disband for W1, already removed, posts a plain MqttEvent at index 4.
        bus.send("{\"type\":\"chatGroupDisband\",\"imei\":\"" + W1 + "\",\"operator\":\"u1002\",\"name\":\"小明\"}");
        assertEquals(W1, ((MqttEvent) posted.get(4)).getImei());

        background();
        // In the background, disbanding W2 deletes its row and shows a notification instead of
        // posting anything further.
        bus.send("{\"type\":\"chatGroupDisband\",\"imei\":\"" + W2 + "\",\"operator\":\"u1002\",\"name\":\"小红\"}");
        assertNull(row(W2));
        Notification n = notification(0);
        assertEquals("小红已被管理员解除绑定，家庭群组已解散", text(n));
        assertFalse(posted.size() > 5);
    }
}
