/*
 * Robolectric tests that drive the watch's video-call member screen and the call screens it
 * starts, with results checked on the server, in the local database, in result intents and in
 * toasts. openVideoCall logs in, stores the prompt flag, builds VideoCallActivity for W1 and
 * idles; call then taps the call button, confirms the dialog and returns the screen the app asked
 * for, which tests build themselves as AgoraVideoCallActivity or JuPhoonVideoActivity. Time moves
 * only through tick, which advances the main looper and the RxJava TestScheduler together one
 * second per step, so wait and talk durations come out as whole seconds. setUp installs the
 * scheduler hook, long media and permissions; tearDown removes the hook and logs out any watch
 * client that watchCall created. Watch-side behaviour is played by second engine or client
 * instances, or by pushes sent through MqttEventbus.
 */
package com.midezo.deviceinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calratix.watch.testing.Stub;
import com.google.gson.Gson;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.ConfigConstants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttEventbus;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.video_call.agora.AgoraVideoCallActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Watch imei used by most tests: openVideoCall sends it as the "imei" extra, and server
     * lookups, database rows and recorded commands are keyed by it.
     */
    private static final String W1 = "860000000000001";
    /**
     * Computation scheduler for all Rx timers (see setUp), so they fire only when tick advances
     * it; JUnit builds a new test instance per method, so each test starts at time zero.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;
    private StubServer server;
    /**
     * Set only by watchCall; kept here so tearDown can log it out.
     */
    private JCClient watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Server whose command log and device JSON the tests read and edit directly.
        server = Stub.start();
        // Every request for RxJava's computation scheduler now gets clock, so timers started after
        // this point run only as tick advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Every media file reports 600000 ms, ten minutes, far longer than the 30 ticks the
        // longest test runs, so ring tones never end on their own.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Granted up front so the call screens pass their permission checks;
        // deniedPermissionsCloseTheCallScreen revokes one afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Removes the hook so RxJava stops handing out this instance's clock after the test.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // watch stays null in tests that never called watchCall.
        if (watch != null) watch.logout();
    }

    /** The watch's Juphoon client, logged in as the watch's account. */
    private JCCall watchCall() {
        // One proxy serves as both callback types; every callback returns null and nothing is
        // recorded, since the assertions look at the phone side only.
        Object noop = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JCClientCallback.class, JCCallCallback.class}, (p, m, a) -> null);
        watch = JCClient.create(app, "juphoon-stub-key", (JCClientCallback) noop, null);
        // The account is "imei-" plus W1, the same value juphoonCallToOfflineWatchEndsOffline sees
        // as device_account.
        watch.login("imei-" + W1, "");
        return JCCall.create(watch, null, (JCCallCallback) noop);
    }

    /**
     * promptDone is stored under request_white_info; false makes the screen show the prompt that
     * autoStartPromptStoresAnswer answers.
     */
    private VideoCallActivity openVideoCall(String openid, boolean promptDone) {
        Stub.login(openid);
        SpHelper.init(app).putBoolean("request_white_info", promptDone);
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class,
                new Intent().putExtra("imei", W1)).setup().get();
        Stub.idle();
        return activity;
    }

    /** Taps the call button and confirms; returns the call screen the app asked for. */
    private ShadowActivity.IntentForResult call(VideoCallActivity activity) {
        // The click opens a confirmation dialog; the next line presses its positive button.
        activity.findViewById(R.id.f_video_call).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Stub.idle();
        // Null when the app started no screen for a result, as in
        // watchWithoutServiceGetsServerMessage.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Advances one second per round rather than all at once, so looper tasks, Rx timers and server
     * work interleave each second; tick(30) runs thirty rounds, enough for the 30-second wait in
     * unansweredCallReturnsWaitTime to run out.
     */
    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Stub.idle();
        }
    }

    /**
     * True when any logged command starts with prefix and ends with suffix;
     * recorded("video_duration " + W1, " 0 30") matches the report sent after a result of 0 talk
     * and 30 wait seconds.
     */
    private boolean recorded(String prefix, String suffix) {
        for (String c : server.commands) {
            if (c.startsWith(prefix) && c.endsWith(suffix)) return true;
        }
        return false;
    }

    @Test
    public void membersListAndAdd() {
        VideoCallActivity activity = openVideoCall("u1001", true);
        RecyclerView rv = activity.findViewById(R.id.rv_family_video);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Measures and lays out by hand so the RecyclerView binds view holders; without a layout
        // pass findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // Position 1 is the item that opens the add screen, as the "add" do_option below confirms.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("add", pick.getStringExtra("do_option"));

        // Built from the very intent the member screen started, so it gets the same extras.
        AddOrSubtractFamilyActivity add = Robolectric.buildActivity(AddOrSubtractFamilyActivity.class, pick).setup().get();
        ListView list = add.findViewById(R.id.lv_video_families);
        assertEquals(1, list.getCount());
        // Checks the only candidate, then confirms with the title bar's right button.
        list.setItemChecked(0, true);
        add.findViewById(com.lk.baselibrary.R.id.btn_titlebar_right).performClick();
        Stub.idle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The saved selection reaches the server: W1's checked list now holds two members.
        assertEquals(2, server.deviceByImei(W1).getAsJsonObject("video").getAsJsonArray("checked").size());

        // Robolectric does not pass results between activities built one by one, so the result is
        // handed back here; the reload then lists one more item.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        Stub.idle();
        assertEquals(4, rv.getAdapter().getItemCount());

        // The item count is two more than the number of members: one member gives 3, as at the
        // start, and two gave 4 above.
        activity.showVideoFamilyList(new Gson().fromJson("{\"checked_uuid_list\":[{\"uuid\":\"u1001\"}]}", VideoFamilyResponse.class));
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void renewalShownForProvider4() {
        // Provider 4, the value that also routes calls to the Juphoon screen in later tests, makes
        // the renewal date visible.
        server.deviceByImei(W1).addProperty("supportVideoCall", 4);
        VideoCallActivity activity = openVideoCall("u1001", true);
        TextView overtime = activity.findViewById(R.id.tv_overtime);
        assertEquals(View.VISIBLE, overtime.getVisibility());
        assertEquals("2030-12-31", overtime.getText().toString());
    }

    @Test
    public void watchWithoutServiceGetsServerMessage() {
        Stub.login("u1002");
        // Picks the second watch by loading its row from the local database into the data cache,
        // so the activity is built without an imei extra.
        MyApplication.getAppComponent().getDataCache().setDevice(
                GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load("860000000000002"));
        SpHelper.init(app).putBoolean("request_white_info", true);
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        Stub.idle();
        // No call screen is started; the server's message is shown as a toast instead.
        assertEquals(null, call(activity));
        assertEquals("该手表未开通视频通话服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unansweredCallReturnsWaitTime() {
        VideoCallActivity activity = openVideoCall("u1001", true);
        ShadowActivity.IntentForResult out = call(activity);
        // CALL_OUT marks a call this phone places rather than one it receives.
        assertEquals(ConfigConstants.CALL_OUT, out.intent.getIntExtra("call_type", -1));
        AgoraVideoCallActivity agora = Robolectric.buildActivity(AgoraVideoCallActivity.class, out.intent).setup().get();
        Stub.idle();
        // Thirty seconds pass and nobody joins: the screen gives up and reports 0 talk and 30 wait
        // seconds.
        tick(30);
        assertTrue(agora.isFinishing());
        Intent data = shadowOf(agora).getResultIntent();
        assertEquals(0, data.getIntExtra("total_duration", -1));
        assertEquals(30, data.getIntExtra("wait_duration", -1));

        // Passing the result back makes the member screen send both durations to the server.
        shadowOf(activity).receiveResult(out.intent, Activity.RESULT_OK, data);
        Stub.idle();
        assertTrue(recorded("video_duration " + W1, " 0 30"));
    }

    @Test
    public void callWithoutLocalRecordAsksForAccount() {
        VideoCallActivity activity = openVideoCall("u1001", true);
        // W1's local row is removed after the screen opened; the call must still start as
        // outgoing.
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().deleteByKey(W1);
        assertEquals(ConfigConstants.CALL_OUT, call(activity).intent.getIntExtra("call_type", -1));
    }

    @Test
    public void deniedPermissionsCloseTheCallScreen() {
        Intent out = call(openVideoCall("u1001", true)).intent;
        // Denied after the call intent exists but before the call screen is built, so the screen's
        // own permission request is the one that fails.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<AgoraVideoCallActivity> c = Robolectric.buildActivity(AgoraVideoCallActivity.class, out).setup();
        int denied = PackageManager.PERMISSION_DENIED;
        // Answers the screen's last request with three denials; the names array holds only nulls,
        // and the results carry the denial.
        c.get().onRequestPermissionsResult(shadowOf(c.get()).getLastRequestedPermission().requestCode,
                new String[3], new int[]{denied, denied, denied});
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void answeredCallReturnsTalkTime() {
        VideoCallActivity activity = openVideoCall("u1001", true);
        ShadowActivity.IntentForResult out = call(activity);
        AgoraVideoCallActivity agora = Robolectric.buildActivity(AgoraVideoCallActivity.class, out.intent).setup().get();
        Stub.idle();
        // Two ringing seconds before the watch joins become wait_duration 2.
        tick(2);
        // Plays the watch: a second engine joins the channel named in the call intent with uid 7.
        RtcEngine watch = RtcEngine.create(app, "agora-stub-app", new IRtcEngineEventHandler() {
        });
        watch.joinChannel(null, out.intent.getStringExtra("channel_id"), null, 7);
        Stub.idle();
        // The small window appears once the other side has joined.
        assertEquals(View.VISIBLE, agora.findViewById(R.id.small_window).getVisibility());
        // Five talking seconds, then the watch leaves, which ends the call with total 5 and wait
        // 2.
        tick(5);
        watch.leaveChannel();
        Stub.idle();
        assertTrue(agora.isFinishing());
        Intent data = shadowOf(agora).getResultIntent();
        assertEquals(5, data.getIntExtra("total_duration", -1));
        assertEquals(2, data.getIntExtra("wait_duration", -1));
    }

    @Test
    public void videoPushOpensIncomingCall() throws Exception {
        Stub.login("u1001");
        // Sends a video push through the event bus with video_type 1, which opens the Agora call
        // screen as an incoming call.
        new MqttEventbus(MyApplication.getAppComponent().getDataCache()).send("{\"type\":\"accountMessage\",\"message\":"
                + "{\"type\":\"video\",\"imei\":\"" + W1 + "\",\"openid\":\"u1001\",\"video_type\":1,\"video_id\":\"v-in\","
                + "\"channelID\":\"ch-in\",\"app_uid\":5,\"appid\":\"a\",\"token\":\"t\",\"limit_time\":300,\"wait_time\":30}}");
        Intent in = shadowOf(app).getNextStartedActivity();
        assertEquals(AgoraVideoCallActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(ConfigConstants.CALL_IN, in.getIntExtra("call_type", -1));

        // The watch joins ch-in with uid 9 before the call screen exists.
        RtcEngine watch = RtcEngine.create(app, "a", new IRtcEngineEventHandler() {
        });
        watch.joinChannel(null, "ch-in", null, 9);
        AgoraVideoCallActivity agora = Robolectric.buildActivity(AgoraVideoCallActivity.class, in).setup().get();
        Stub.idle();
        assertEquals("小明 邀请你视频通话...", ((TextView) agora.findViewById(R.id.tv_call_in_title)).getText().toString());
        // Reads the screen's private event handler by reflection so the test can raise an engine
        // callback itself.
        Field f = AgoraVideoCallActivity.class.getDeclaredField("mRtcEventHandler");
        f.setAccessible(true);
        IRtcEngineEventHandler handler = (IRtcEngineEventHandler) f.get(agora);
        List<Throwable> failures = new ArrayList<>();
        // Raises onJoinChannelSuccess from a separate thread and collects anything it throws; the
        // "[]" check then fails with the exception text if the handler throws there.
        Thread engine = new Thread(() -> handler.onJoinChannelSuccess("ch-in", 5, 0));
        engine.setUncaughtExceptionHandler((t, e) -> failures.add(e));
        engine.start();
        engine.join();
        assertEquals("[]", failures.toString());
        // Picking up shows the small window; three seconds later the user hangs up.
        agora.findViewById(R.id.iv_call_in_pick_up).performClick();
        Stub.idle();
        assertEquals(View.VISIBLE, agora.findViewById(R.id.small_window).getVisibility());
        tick(3);
        agora.findViewById(R.id.iv_hand_down).performClick();
        Stub.idle();
        watch.leaveChannel();
        assertTrue(agora.isFinishing());
        // The report must name W1 and the push's video_id v-in and end in " 0".
        assertTrue(recorded("video_duration " + W1 + " v-in", " 0"));
    }

    @Test
    public void watchRejectEndsOutgoingCall() {
        VideoCallActivity activity = openVideoCall("u1001", true);
        Intent out = call(activity).intent;
        AgoraVideoCallActivity agora = Robolectric.buildActivity(AgoraVideoCallActivity.class, out).setup().get();
        Stub.idle();
        tick(3);
        SpHelper.init(app).putString("openid", "u1001");
        MqttEventbus bus = new MqttEventbus(MyApplication.getAppComponent().getDataCache());
        // A lowBattery push for W1 and a reject for the second watch must both leave the call
        // running; only the reject for W1 ends it.
        bus.send("{\"type\":\"accountMessage\",\"message\":{\"type\":\"lowBattery\",\"imei\":\"" + W1 + "\",\"battery\":\"10\"}}");
        bus.send("{\"type\":\"accountMessage\",\"message\":"
                + "{\"type\":\"reject\",\"imei\":\"860000000000002\",\"uuid\":\"u1001\",\"openid\":\"u1001\"}}");
        Stub.idle();
        assertFalse(agora.isFinishing());
        bus.send("{\"type\":\"accountMessage\",\"message\":"
                + "{\"type\":\"reject\",\"imei\":\"" + W1 + "\",\"uuid\":\"u1001\",\"openid\":\"u1001\"}}");
        Stub.idle();
        assertEquals("小明 已拒绝视频通话！", ShadowToast.getTextOfLatestToast());
        assertTrue(agora.isFinishing());
        Intent data = shadowOf(agora).getResultIntent();
        assertEquals(0, data.getIntExtra("total_duration", -1));
        // Rejected after three ringing seconds: 0 talk, 3 wait.
        assertEquals(3, data.getIntExtra("wait_duration", -1));
    }

    @Test
    public void juphoonCallAnsweredByWatch() {
        // Provider 4 sends the call to the Juphoon screen instead of the Agora one.
        server.deviceByImei(W1).addProperty("supportVideoCall", 4);
        VideoCallActivity activity = openVideoCall("u1001", true);
        Intent jc = call(activity).intent;
        JCCall watchCall = watchCall();
        JuPhoonVideoActivity screen = Robolectric.buildActivity(JuPhoonVideoActivity.class, jc).setup().get();
        tick(2);
        // Answered after two ringing seconds and hung up after five talking seconds, which the row
        // below stores as 5 and 2.
        watchCall.answer(watchCall.getActiveCallItem(), true);
        Stub.idle();
        TextView status = screen.findViewById(R.id.tv_juphoon_status);
        assertEquals("通话中", status.getText().toString());
        tick(5);
        screen.findViewById(R.id.btn_juphoon_hand_up).performClick();
        Stub.idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A new session reads the row from the database, not from an older session's cache, so the
        // values are the ones the call screen saved.
        DeviceInfo row = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(W1);
        assertEquals(5, row.getVideoTime());
        assertEquals(2, row.getWaitDuration());
        assertEquals(jc.getStringExtra("video_id"), row.getVideoId());
    }

    @Test
    public void juphoonPushThenWatchCallRingsAndIsAnswered() {
        Stub.login("u1001");
        new MqttEventbus(MyApplication.getAppComponent().getDataCache()).send("{\"type\":\"accountMessage\",\"message\":"
                + "{\"type\":\"video\",\"imei\":\"" + W1 + "\",\"openid\":\"u1001\",\"video_type\":4,\"video_id\":\"v7\","
                + "\"limit_time\":300,\"wait_time\":30,\"username\":\"user-u1001\",\"password\":\"tk-u1001\","
                + "\"device_username\":\"imei-" + W1 + "\",\"juphoonAppKey\":\"juphoon-stub-key\"}}");
        Stub.idle();
        JCCall watchCall = watchCall();
        // The watch dials the phone's account name taken from the push, user-u1001.
        watchCall.call("user-u1001", true, null);
        Stub.idle();
        Intent in = shadowOf(app).getNextStartedActivity();
        assertEquals(JuPhoonVideoActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(ConfigConstants.CALL_IN, in.getIntExtra("call_type", -1));
        JuPhoonVideoActivity screen = Robolectric.buildActivity(JuPhoonVideoActivity.class, in).setup().get();
        TextView status = screen.findViewById(R.id.tv_juphoon_status);
        assertEquals("小明 邀请你视频通话...", status.getText().toString());
        screen.findViewById(R.id.btn_juphoon_answer).performClick();
        Stub.idle();
        assertEquals("通话中", status.getText().toString());
        // The watch ends the call; the screen finishes and W1's row keeps the push's video_id v7.
        watchCall.term(watchCall.getActiveCallItem(), 0, null);
        Stub.idle();
        assertTrue(screen.isFinishing());
        assertEquals("v7", GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(W1).getVideoId());
    }

    @Test
    public void juphoonCallToOfflineWatchEndsOffline() {
        server.deviceByImei(W1).addProperty("supportVideoCall", 4);
        VideoCallActivity activity = openVideoCall("u1001", true);
        Intent jc = call(activity).intent;
        // The screen dials "imei-" plus W1, and no watch client logs in under that account in this
        // test, so the screen ends with the offline status.
        assertEquals("imei-" + W1, jc.getStringExtra("device_account"));
        JuPhoonVideoActivity screen = Robolectric.buildActivity(JuPhoonVideoActivity.class, jc).setup().get();
        Stub.idle();
        assertEquals("对方不在线", ((TextView) screen.findViewById(R.id.tv_juphoon_status)).getText().toString());
        assertTrue(screen.isFinishing());
        // Even a call that never connects finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void autoStartPromptStoresAnswer() {
        // false leaves the prompt unanswered, so opening the screen shows it.
        openVideoCall("u1001", false);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Declining still stores true, so the prompt counts as answered.
        assertTrue(SpHelper.init(app).getBoolean("request_white_info", false));
    }
}
