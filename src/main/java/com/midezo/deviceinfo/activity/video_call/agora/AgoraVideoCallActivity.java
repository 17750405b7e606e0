/*
 * Runs one video call with a watch-type device through the Agora RTC engine. It handles either an
 * outgoing call (CALL_OUT), which joins the channel at once and plays a ringback tone until the
 * far side's video arrives, or an incoming call (CALL_IN), which previews the camera and rings
 * until the user picks up. onCreate reads the call parameters from the launching Intent, injects
 * dependencies and loads the DeviceInfo row. Once all permissions are granted, it creates the
 * engine, sets the encoder profile and builds the first layout. Engine callbacks, posted to the UI
 * thread, switch to the connected layout and drive a one-second tick. The tick and the callbacks
 * share noConnectedWatch, seconds and reMarkTime: while noConnectedWatch is true each second
 * counts as waiting time, and afterwards seconds minus reMarkTime is the talk time checked against
 * maxCallTime.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.ConfigConstants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks (handUpApp, uploadSuccess, failed) and
 * MyDragFrameLayout's single-click listener, which swaps the feeds between the small and large
 * video windows.
 */
public class AgoraVideoCallActivity extends BasePresenterActivity<AgoraVideoCallPresenter>
        implements AgoraVideoCallContract.IView, MyDragFrameLayout.OnSigleClick {

    private final static String LOG_TAG = AgoraVideoCallActivity.class.getSimpleName();

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both sides must use this constant.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * Order matters: onCreate checks elements 0 to 2 one by one, and onRequestPermissionsResult
     * reads grantResults at the same indexes, so all three are required before the engine starts.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Created in initializeAgoraEngine and nulled in onDestroy; it stays null if appId is null or
     * the permissions were never granted, while the click handlers call it without a null check.
     */
    private RtcEngine mRtcEngine;
    /**
     * Looping ring player created at most once by setRing; it is stopped on connect, when an
     * incoming call is joined or rejected, and when an outgoing call leaves, and it is released in
     * onDestroy.
     */
    private MediaPlayer mPlayer;
    @BindView(R.id.call_connecting_layout)
    RelativeLayout callConnectingLayout;
    @BindView(R.id.call_in_layout)
    RelativeLayout callInLayout;
    @BindView(R.id.call_out_layout)
    RelativeLayout callOutLayout;
    @BindView(R.id.ll_control_option)
    LinearLayout llControlOption;
    /**
     * Full-size container: it holds the local preview before connection and the remote feed,
     * tagged with its uid, afterwards, unless onSigleClick has swapped the feeds.
     */
    @BindView(R.id.large_window)
    FrameLayout largeWindow;
    /**
     * Draggable overlay that holds the local camera once connected; its single-click callback is
     * onSigleClick.
     */
    @BindView(R.id.small_window)
    MyDragFrameLayout smallWindow;
    /**
     * One-shot ten-second auto-hide for the controls, replaced by each initControlTimer call.
     */
    private Disposable controlTimer;
    /**
     * One-second tick counting seconds, replaced by each callTimer call and disposed when the
     * remote side leaves or the screen is destroyed.
     */
    private Disposable calcTimer;
    /**
     * Twenty-second countdown that removes the time-limit warning view.
     */
    private Disposable tintToastTimer;
    @BindView(R.id.iv_hand_down)
    ImageView ivHandDown;
    @BindView(R.id.iv_mute_audio)
    ImageView ivMuteAudio;
    @BindView(R.id.iv_switvh_camera)
    ImageView ivSwitvhCamera;
    @BindView(R.id.iv_call_in_hand_up)
    ImageView ivCallInHandUp;
    @BindView(R.id.iv_call_in_pick_up)
    ImageView ivCallInPickUp;
    @BindView(R.id.iv_call_out_hand_up)
    ImageView ivCallOutHandUp;
    @BindView(R.id.riv_call_out_header)
    RoundedImageView rivCallOutHeader;
    @BindView(R.id.riv_call_in_header)
    RoundedImageView rivCallInHeader;
    @BindView(R.id.tv_call_out_title)
    TextView tvCallOutTitle;
    @BindView(R.id.tv_call_in_title)
    TextView tvCallInTitle;
    @BindView(R.id.tv_call_timer)
    TextView tvCallTimer;
    private String channelName = "";
    /**
     * Requested encoder size from the Intent; 0 in either value makes chooseConfiguation fall back
     * to 640x360.
     */
    private int disWidth = 0;
    private int disHeight = 0;
    /**
     * Local uid used for joinChannel and for every local VideoCanvas binding.
     */
    private int appUid = 0;
    private String appId = "";
    /**
     * ConfigConstants.CALL_IN or CALL_OUT from the Intent, or -1 when absent; with -1, neither
     * call-type branch in setVideoView or the join and first-frame callbacks runs.
     */
    private int callType = -1;
    /**
     * Seconds since the tick started. Each tick increments it, and onRtcStats overwrites it with
     * the engine's total. It is only read and written on the UI thread.
     */
    int seconds = 0;
    /**
     * Uid of the far side from onFirstRemoteVideoDecoded, used to tag and bind the remote surface.
     */
    private int remoteUid = 0;
    /**
     * Set when the call is ended for reaching maxCallTime; it is returned to the caller as
     * force_handdown.
     */
    private boolean focreHandDown = false;
    /**
     * True while the call is unanswered. It is set when the local preview is bound and cleared on
     * the first remote frame. It decides whether ticks count as waiting time, whether the outgoing
     * hang-up button reports to the presenter, and whether an outgoing call records 0 talk time.
     */
    private boolean noConnectedWatch = false;
    /**
     * Seconds to wait for an answer, compared with seconds while still unanswered; the tick leaves
     * the channel once it is reached.
     */
    private int maxWaitTime = 0;
    /**
     * Allowed talk time in seconds, compared with seconds minus reMarkTime by both the tick and
     * onRtcStats.
     */
    private int maxCallTime = 0;
    /**
     * Waiting time: each unanswered tick copies seconds into it, and it is frozen after
     * connection, so seconds minus reMarkTime is talk time. Example: after 12 unanswered ticks
     * reMarkTime is 12, so at seconds 42 the talk time is 30.
     */
    private int reMarkTime = 0;
    /**
     * True once the auto-hide countdown has fired; it keeps the timer label hidden on later ticks
     * until the large window is tapped.
     */
    private boolean hideControl = false;
    private String videoId;
    /**
     * Seconds before maxCallTime at which the tick shows the warning view.
     */
    private int leaveTintTime = 30;
    /**
     * Warning view added to callConnectingLayout by showToastText and removed by setHideToast.
     */
    private TextView timeFinishTint;
    private String agoraToken;
    private String videoImei;
    /**
     * Row for the device on the other end, loaded in onCreate. Its name, sex, avatar and imei fill
     * the UI and key later lookups, and setVideoView dereferences it, so the device must be stored
     * locally.
     */
    private DeviceInfo deviceInfo;

    @Inject
    GreenDaoManager greenDaoManager;// 本地数据存取
    @Inject
    DataCache mDataCache;

    /**
     * Engine callbacks. UI work is posted with runOnUiThread because the handler is not called on
     * the UI thread. onLeaveChannel and onError act directly.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        // The first decoded remote frame is the connect signal for both call types. It clears
        // noConnectedWatch, binds the remote view, starts the control auto-hide and restarts the
        // tick, which from then on counts talk time.
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (callType == ConfigConstants.CALL_OUT) {
                        noConnectedWatch = false;
                        setupRemoteVideo(uid);
                        initControlTimer();
                        callTimer();
                    } else if (callType == ConfigConstants.CALL_IN) {
                        noConnectedWatch = false;
                        setupRemoteVideo(uid);
                        initControlTimer();
                        callTimer();
                    }
                }
            });
        }

        // When the remote side goes offline, onRemoteUserLeft tears down locally; its leaveChannel
        // call leads on to onLeaveChannel.
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    onRemoteUserLeft();
                }
            });
        }

        // For outgoing calls, joining starts the wait: the tick counts waiting seconds and the
        // ringback tone plays. Incoming calls join only on pick-up, so here the ring stops and the
        // connected layout with controls appears.
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.d("ELAPSED", "elapsed:" + elapsed);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (callType == ConfigConstants.CALL_OUT) {
                        tvCallTimer.setVisibility(View.GONE);
                        callTimer();
                        setRing();
                    } else if (callType == ConfigConstants.CALL_IN) {
                        tvCallTimer.setVisibility(View.VISIBLE);
                        callInLayout.setVisibility(View.GONE);
                        callOutLayout.setVisibility(View.GONE);
                        callConnectingLayout.setVisibility(View.VISIBLE);
                        llControlOption.setVisibility(View.VISIBLE);
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                    }
                }
            });
        }

        // Hides or shows the remote surface when the far side toggles its video stream.
        public void onUserMuteVideo(int uid, final boolean muted) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }

        // Last step of a call that leaves through the engine. Incoming calls hand the engine's
        // total duration to the presenter without finishing here. Outgoing calls store talk and
        // wait time on the device row, return them as the activity result and finish.
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            if (callType == ConfigConstants.CALL_IN) {
                mPresenter.submitTotalDuration(videoImei, stats.totalDuration, videoId, 0);
            } else {
                // Loads a fresh row from the session rather than using the field, so the update
                // starts from the stored values.
                DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(AgoraVideoCallActivity.this.deviceInfo.getImei());
                if (deviceInfo != null) {
                    if (deviceInfo.getSupportVideoCall() != 0) {
                        // An unanswered call stores 0 talk time; otherwise talk time is the engine
                        // total minus the waiting seconds, for example 95 - 15 = 80.
                        if (noConnectedWatch) {
                            deviceInfo.setVideoTime(0);
                        } else {
                            deviceInfo.setVideoTime(stats.totalDuration - reMarkTime);
                        }
                        deviceInfo.setVideoId(videoId);
                        deviceInfo.setWaitDuration(reMarkTime);
                        greenDaoManager.getSession().update(deviceInfo);
                        LogUtil.d("selectDevice", "selectDevice:" + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime());
                    }
                }
                Intent data = new Intent();
                // total_duration is talk time, all_duration is the engine total and wait_duration
                // is reMarkTime. Example: total 95 with 15 s waiting gives 80, 95 and 15.
                data.putExtra("total_duration", noConnectedWatch ? 0 : stats.totalDuration - reMarkTime);
                data.putExtra("all_duration", stats.totalDuration);
                data.putExtra("wait_duration", reMarkTime);
                data.putExtra("force_handdown", focreHandDown);
                data.putExtra("video_id", videoId);
                // RESULT_OK is used however the outgoing call ended; the caller tells the cases
                // apart by the extras.
                setResult(RESULT_OK, data);
                // The ringback may still be playing if the call ended unanswered.
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                finish();
            }
        }

        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // seconds is resynced to the engine's total here, in between the timer's one-second
            // increments, on the UI thread where the timer counts.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    seconds = stats.totalDuration;
                    // This is the same talk-time limit the tick applies, checked again whenever
                    // stats arrive, right after seconds is resynced.
                    if (seconds - reMarkTime >= maxCallTime) {
                        focreHandDown = true;
                        leaveChannel();
                    }
                }
            });
        }

        public void onError(int err) {

            // Error 109 is only logged; every other code is also passed to the base handler.
            if (err == 109) {

                Log.d("err", "" + err);
            } else {
                super.onError(err);

                Log.d("err", "" + err);

            }

        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: ButterKnife must bind before any view field is used, and Dagger must
        // inject before greenDaoManager and mDataCache are read below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agora_video_call);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(8);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titlebarView.setVisibility(View.GONE);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; MsgEvent posts reach onWatchReject and
        // onWatchLowPower on the main thread.
        EventBus.getDefault().register(this);
        Log.d("video", "视频通话已接入声网视频");


        // Missing int extras default to 0, or -1 for call_type, and missing strings default to
        // null; a null appId later stops the engine from being created.
        callType = getIntent().getIntExtra("call_type", -1);
        channelName = getIntent().getStringExtra("channel_id");
        disWidth = getIntent().getIntExtra("dis_width", 0);
        disHeight = getIntent().getIntExtra("dis_height", 0);
        appUid = getIntent().getIntExtra("user_uid", 0);
        appId = getIntent().getStringExtra("agora_app_id");
        maxWaitTime = getIntent().getIntExtra("wait_time", 0);
        maxCallTime = getIntent().getIntExtra("limit_time", 0);
        videoId = getIntent().getStringExtra("video_id");
        agoraToken = getIntent().getStringExtra("agora_token");
        videoImei = getIntent().getStringExtra("imei");
        DaggerAgoraVideoCallComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        // Incoming calls look up the device by the Intent's imei, and outgoing calls by the cached
        // selected device; load returns null when no row exists.
        if (callType == ConfigConstants.CALL_IN) {
            deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(videoImei);
        } else if (callType == ConfigConstants.CALL_OUT) {
            deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(mDataCache.getDevice().getImei());
        }

        // The && chain stops at the first missing permission, whose check has already requested
        // all three; the engine then starts from onRequestPermissionsResult instead of here.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                && checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                && checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            initAgoraEngineAndJoinChannel();
        }
    }

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    /**
     * Creates the engine, applies the encoder profile and shows the first layout. It stops after
     * creation when mRtcEngine is null, because appId was missing and finish was already
     * requested.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        if (mRtcEngine == null) return;
        setupVideoProfile();
        setVideoView(callType);
    }

    /**
     * Disposes any pending countdown before starting a new one, so each connect or tap restarts
     * the full ten seconds before the controls and timer label hide.
     */
    private void initControlTimer() {
        if (controlTimer != null) {
            controlTimer.dispose();
        }
        controlTimer = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        llControlOption.setVisibility(View.GONE);
                        tvCallTimer.setVisibility(View.GONE);
                        hideControl = true;
                    }
                });
    }

    /**
     * Builds the pre-connection screen. Incoming calls only preview and ring, and the channel is
     * joined later on pick-up. Outgoing calls join at once, and setupLocalVideo marks them
     * unanswered until remote video arrives.
     */
    private void setVideoView(int callType) {
        callConnectingLayout.setVisibility(View.VISIBLE);
        smallWindow.setVisibility(View.GONE);
        largeWindow.setVisibility(View.VISIBLE);
        llControlOption.setVisibility(View.GONE);
        if (callType == ConfigConstants.CALL_IN) {
            noConnectedWatch = true;
            callOutLayout.setVisibility(View.GONE);
            callInLayout.setVisibility(View.VISIBLE);
            tvCallInTitle.setText(String.format("%s 邀请你视频通话...", deviceInfo.getName()));
            // The placeholder avatar depends on sex and is shown when the avatar fails to load;
            // getSex must return non-null here.
            int defaultHead = deviceInfo.getSex().equals("girl") ? R.mipmap.icon_girl_head_portrait : R.mipmap.icon_boy_head_portrait;
            Picasso.with(this).load(deviceInfo.getAvator()).error(defaultHead).into(rivCallInHeader);
            setupLocalVideo();
            setRing();
        } else if (callType == ConfigConstants.CALL_OUT) {
            callInLayout.setVisibility(View.GONE);
            callOutLayout.setVisibility(View.VISIBLE);
            int defaultHead = deviceInfo.getSex().equals("girl") ? R.mipmap.icon_girl_head_portrait : R.mipmap.icon_boy_head_portrait;
            Picasso.with(this).load(deviceInfo.getAvator()).error(defaultHead).into(rivCallOutHeader);
            tvCallTimer.setVisibility(View.GONE);
            tvCallOutTitle.setText(String.format("正在等待 %s 接听...", deviceInfo.getName()));
            joinChannel();
            setupLocalVideo();
        }

    }

    /**
     * Outgoing calls use one raw resource as ringback and incoming calls another as the ring. Only
     * the first call creates the player, and later calls do nothing while mPlayer is set. A
     * failure while creating or starting the player is printed, and the call continues without
     * sound.
     */
    private void setRing() {
        int ringId = -1;
        if (callType == ConfigConstants.CALL_OUT) {
            ringId = R.raw.basic_tones;
        } else if (callType == ConfigConstants.CALL_IN) {
            ringId = R.raw.basic_ring;
        }
        if (mPlayer == null) {
            try {
                mPlayer = MediaPlayer.create(this, ringId);
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it requests all of
     * REQUESTED_PERMISSIONS at once, not just this one, and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }
        return true;
    }

    /**
     * All three grants are needed, read at indexes 0 to 2 in REQUESTED_PERMISSIONS order. Any
     * denial shows a toast and closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    showLongToast("Need permissions " + Manifest.permission.RECORD_AUDIO +
                            "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Can be called from any thread, because the toast is posted to the UI thread.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the preview, disposes the control and tick timers, leaves the channel if
        // an engine exists, destroys the engine, releases the ring player and finally drops the
        // EventBus registration.
        super.onDestroy();
        // The engine is null when the screen finished before it was created (permissions denied).
        if (mRtcEngine != null) mRtcEngine.stopPreview();
        if (controlTimer != null) {
            controlTimer.dispose();
        }
        if (calcTimer != null) {
            calcTimer.dispose();
        }
        if (mRtcEngine != null) leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only before connection: the presenter is told of the hang-up with the device imei and
     * videoId, and handUpApp, the view callback for it, leaves the channel for outgoing calls.
     */
    @OnClick(R.id.iv_call_out_hand_up)
    public void onAppHandUp() {
        if (noConnectedWatch) {
            mPresenter.handUpByApp(deviceInfo.getImei(), videoId);
        }
    }

    /**
     * Selected state means muted. The icon is tinted, the local stream is muted, and smallWindow's
     * first child, the surface setupRemoteVideo binds to the local camera, is hidden and loses its
     * overlay Z order.
     */
    public void onLocalVideoMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        mRtcEngine.muteLocalVideoStream(iv.isSelected());

        SurfaceView surfaceView = (SurfaceView) smallWindow.getChildAt(0);
        surfaceView.setZOrderMediaOverlay(!iv.isSelected());
        surfaceView.setVisibility(iv.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Selected state mirrors the mute: the icon swaps and the local audio stream is muted or
     * resumed to match.
     */
    @OnClick(R.id.iv_mute_audio)
    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setImageResource(R.drawable.icon_video_mute);
        } else {
            iv.setSelected(true);
            iv.setImageResource(R.drawable.icon_video_mute_1);
        }

        mRtcEngine.muteLocalAudioStream(iv.isSelected());
    }

    @OnClick(R.id.iv_switvh_camera)
    public void onSwitchCameraClicked(View view) {
        // Switches between the device's front and rear cameras for the local stream.
        mRtcEngine.switchCamera();
    }

    /**
     * Ends the call through the engine; onLeaveChannel then does the bookkeeping and, for outgoing
     * calls, finishes.
     */
    @OnClick(R.id.iv_hand_down)
    public void onEncCallClicked(View view) {
        leaveChannel();
    }

    /**
     * Acts only when the large window's first child is tagged with this uid, which
     * setupRemoteVideo does for the remote feed; an untagged surface or an empty window is left
     * alone.
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        SurfaceView surfaceView = (SurfaceView) largeWindow.getChildAt(0);

        Object tag = surfaceView == null ? null : surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null appId finishes the screen without an engine. An exception from RtcEngine.create is
     * logged and rethrown unchecked.
     */
    private void initializeAgoraEngine() {
        try {
            if (appId != null) {
                mRtcEngine = RtcEngine.create(getBaseContext(), appId, mRtcEventHandler);
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Video must be enabled before the preview starts. The encoder uses the chosen size at 15 fps
     * in fixed portrait orientation, with 0 passed as bitrate.
     */
    private void setupVideoProfile() {
        VideoEncoderConfiguration.VideoDimensions dimensions = VideoEncoderConfiguration.VD_640x360;
        mRtcEngine.enableVideo();
        dimensions = chooseConfiguation(disWidth, disHeight);
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(dimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        mRtcEngine.startPreview();
    }

    /**
     * Maps the Intent's width and height to one of the engine's fixed profiles by exact match; any
     * zero or unlisted pair gives 640x360. Example: 320x240 selects VD_320x240, while 300x200
     * falls back to VD_640x360.
     */
    private VideoEncoderConfiguration.VideoDimensions chooseConfiguation(int disWidth, int disHeight) {
        VideoEncoderConfiguration.VideoDimensions dimensions;
        if (disWidth == 0 || disHeight == 0) {
            dimensions = VideoEncoderConfiguration.VD_640x360;
        } else {
            dimensions = VideoEncoderConfiguration.VD_640x360;
            if (disWidth == 120 && disHeight == 120) {
                dimensions = VideoEncoderConfiguration.VD_120x120;
            } else if (disWidth == 160 && disHeight == 120) {
                dimensions = VideoEncoderConfiguration.VD_160x120;
            } else if (disWidth == 180 && disHeight == 180) {
                dimensions = VideoEncoderConfiguration.VD_180x180;
            } else if (disWidth == 240 && disHeight == 180) {
                dimensions = VideoEncoderConfiguration.VD_240x180;
            } else if (disWidth == 320 && disHeight == 180) {
                dimensions = VideoEncoderConfiguration.VD_320x180;
            } else if (disWidth == 240 && disHeight == 240) {
                dimensions = VideoEncoderConfiguration.VD_240x240;
            } else if (disWidth == 320 && disHeight == 240) {
                dimensions = VideoEncoderConfiguration.VD_320x240;
            } else if (disWidth == 424 && disHeight == 240) {
                dimensions = VideoEncoderConfiguration.VD_424x240;
            } else if (disWidth == 360 && disHeight == 360) {
                dimensions = VideoEncoderConfiguration.VD_360x360;
            } else if (disWidth == 480 && disHeight == 360) {
                dimensions = VideoEncoderConfiguration.VD_480x360;
            } else if (disWidth == 480 && disHeight == 360) {
                dimensions = VideoEncoderConfiguration.VD_640x360;
            } else if (disWidth == 480 && disHeight == 480) {
                dimensions = VideoEncoderConfiguration.VD_480x480;
            } else if (disWidth == 640 && disHeight == 480) {
                dimensions = VideoEncoderConfiguration.VD_640x480;
            } else if (disWidth == 840 && disHeight == 480) {
                dimensions = VideoEncoderConfiguration.VD_840x480;
            } else if (disWidth == 960 && disHeight == 720) {
                dimensions = VideoEncoderConfiguration.VD_960x720;
            } else if (disWidth == 1280 && disHeight == 720) {
                dimensions = VideoEncoderConfiguration.VD_1280x720;
            }
        }
        return dimensions;
    }

    /**
     * Binds the local camera to a new full-size surface in the large window and sets
     * noConnectedWatch, marking the call unanswered; incoming calls also call startPreview here.
     */
    private void setupLocalVideo() {
        if (callType == ConfigConstants.CALL_OUT) {
            noConnectedWatch = true;
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            largeWindow.addView(surface, new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, appUid));
        } else if (callType == ConfigConstants.CALL_IN) {
            noConnectedWatch = true;
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            largeWindow.setVisibility(View.VISIBLE);
            largeWindow.addView(surface, new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, appUid));
            mRtcEngine.startPreview();
        }
    }

    /**
     * For incoming calls this is the pick-up, so the ringing layout gives way to the connecting
     * layout with controls. The token, channel name and appUid all come from the Intent.
     */
    private void joinChannel() {
        if (callType == ConfigConstants.CALL_IN) {
            callInLayout.setVisibility(View.GONE);
            callOutLayout.setVisibility(View.GONE);
            callConnectingLayout.setVisibility(View.VISIBLE);
            llControlOption.setVisibility(View.VISIBLE);
        }
        mRtcEngine.joinChannel(agoraToken, channelName, "Extra Optional Data", appUid);
    }

    /**
     * Switches to the connected layout. It clears both windows, puts a new local surface in the
     * draggable small window, and puts a remote surface tagged with the uid full size in the large
     * window. Both call types build the same views in a different order of visibility changes, and
     * the ring is stopped at the end.
     */
    private void setupRemoteVideo(int uid) {
        remoteUid = uid;
        if (callType == ConfigConstants.CALL_OUT) {
            smallWindow.setVisibility(View.VISIBLE);
            largeWindow.setVisibility(View.VISIBLE);
            callConnectingLayout.setVisibility(View.VISIBLE);
            callOutLayout.setVisibility(View.GONE);
            callInLayout.setVisibility(View.GONE);
            llControlOption.setVisibility(View.VISIBLE);
            tvCallTimer.setVisibility(View.VISIBLE);
            if (largeWindow != null) {
                if (largeWindow.getChildCount() != 0) {
                    largeWindow.removeAllViewsInLayout();
                }
            }
            if (smallWindow != null) {
                if (smallWindow.getChildCount() != 0) {
                    smallWindow.removeAllViewsInLayout();
                }
            }
            SurfaceView local = RtcEngine.CreateRendererView(getBaseContext());
            // The media-overlay Z order lets the small local SurfaceView draw above the full-size
            // remote one.
            local.setZOrderMediaOverlay(true);
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            smallWindow.addView(local);
            mRtcEngine.setupLocalVideo(new VideoCanvas(local, VideoCanvas.RENDER_MODE_HIDDEN, appUid));
            // The tag lets onRemoteUserVideoMuted find the remote surface by uid.
            surface.setTag(remoteUid);
            largeWindow.addView(surface, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
        } else if (callType == ConfigConstants.CALL_IN) {
            callOutLayout.setVisibility(View.GONE);
            callInLayout.setVisibility(View.GONE);
            llControlOption.setVisibility(View.VISIBLE);
            tvCallTimer.setVisibility(View.VISIBLE);
            if (largeWindow != null) {
                if (largeWindow.getChildCount() != 0) {
                    largeWindow.removeAllViewsInLayout();
                }
            }
            if (smallWindow != null) {
                if (smallWindow.getChildCount() != 0) {
                    smallWindow.removeAllViewsInLayout();
                }
            }
            SurfaceView local = RtcEngine.CreateRendererView(getBaseContext());
            local.setZOrderMediaOverlay(true);
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            smallWindow.addView(local);
            mRtcEngine.setupLocalVideo(new VideoCanvas(local, VideoCanvas.RENDER_MODE_HIDDEN, appUid));
            surface.setTag(remoteUid);
            largeWindow.addView(surface, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
            smallWindow.setVisibility(View.VISIBLE);
            largeWindow.setVisibility(View.VISIBLE);
            callConnectingLayout.setVisibility(View.VISIBLE);
        }
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
        }
    }

    /**
     * Every hang-up routed through here ends in the engine's onLeaveChannel callback.
     */
    private void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    /**
     * Clears the remote view, leaves the channel (leading to onLeaveChannel), stops the tick and
     * the preview, and shows a toast naming the device.
     */
    private void onRemoteUserLeft() {
        largeWindow.removeAllViews();
        mRtcEngine.leaveChannel();
        if (calcTimer != null) {
            calcTimer.dispose();
        }
        mRtcEngine.stopPreview();
        ToastUtil.showLongToast(String.format("%s 已挂断...", deviceInfo.getName()));
    }

    /**
     * Restarts the one-second tick. Before connection, each tick sets reMarkTime to seconds and
     * leaves after maxWaitTime. After connection, ticks show seconds minus reMarkTime, warn
     * leaveTintTime seconds before maxCallTime and leave at the limit. Every tick also writes talk
     * and wait time to the device row.
     */
    private void callTimer() {
        if (calcTimer != null) {
            calcTimer.dispose();
        }
        if (reMarkTime != 0) {
            calcTimer.dispose();
        }
        // Ticks run on the io scheduler but are observed on the main thread, so accept can update
        // views directly.
        calcTimer = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        seconds++;
                        // While unanswered, the wait time tracks the total, so talk time stays 0.
                        if (noConnectedWatch) {
                            reMarkTime = seconds;
                        }
                        // Example: with maxWaitTime 30 and no answer, the 30th tick leaves the
                        // channel and shows a toast naming the device.
                        if (noConnectedWatch && seconds >= maxWaitTime) {
                            leaveChannel();
                            ToastUtil.showShortToast(deviceInfo.getName() + "未接听");
                        } else {
                            if (noConnectedWatch) {
                                reMarkTime = seconds;
                                tvCallTimer.setVisibility(View.GONE);
                            } else {
                                // The warning uses talk time, as the hang-up does. Example:
                                // maxCallTime 300 warns at 270 s of talk.
                                if (seconds - reMarkTime == maxCallTime - leaveTintTime) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callConnectingLayout != null) {
                                                timeFinishTint = showToastText("避免与宝贝长时间视频通话，服务将于" + leaveTintTime + "秒内自动挂断", callConnectingLayout);
                                                setHideToast(timeFinishTint);
                                            }
                                        }
                                    });
                                }
                                // Example: seconds 330, reMarkTime 30 and maxCallTime 300 give 300
                                // >= 300, so the call ends as forced.
                                if (seconds - reMarkTime >= maxCallTime) {
                                    focreHandDown = true;
                                    leaveChannel();
                                }

                                // The label text keeps updating while hidden, so it is current
                                // when a tap shows it again.
                                if (hideControl) {
                                    tvCallTimer.setVisibility(View.GONE);
                                    tvCallTimer.setText(calctime(seconds - reMarkTime));
                                } else {
                                    tvCallTimer.setVisibility(View.VISIBLE);
                                    tvCallTimer.setText(calctime(seconds - reMarkTime));
                                }
                            }
                        }

                        LogUtil.d("callTime", "有效接听前的等待时间：" + reMarkTime + "  有效视频通话时间：" + (seconds - reMarkTime) + "总时长：" + seconds);
                        // Persisted on each tick, so the stored talk and wait times trail the call
                        // by at most one tick.
                        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(AgoraVideoCallActivity.this.deviceInfo.getImei());
                        if (deviceInfo != null) {
                            if (deviceInfo.getSupportVideoCall() != 0) {
                                deviceInfo.setVideoTime(seconds - reMarkTime);
                                deviceInfo.setVideoId(videoId);
                                deviceInfo.setWaitDuration(reMarkTime);
                                greenDaoManager.getSession().update(deviceInfo);
                                LogUtil.d("selectDevice", "selectDevice:" + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime());
                            }
                        }
                    }
                });
    }

    /**
     * Formats seconds as mm:ss below an hour and hh:mm:ss from an hour up, zero-padding each part
     * below 10. Examples: 65 gives 01:05, 3725 gives 01:02:05 and 40000 gives 11:06:40.
     */
    private String calctime(int secondS) {
        int hour = secondS / 3600;
        // Total minutes; reduced to the minute within the hour below when hour is positive.
        int minute = secondS / 60;
        int second = secondS % 60;
        if (hour > 0) {
            minute = (secondS % 3600) / 60;
            second = (secondS % 3600) % 60;
        }
        Log.d("timeCalc", "secondS: " + secondS + " hour：" + hour + " minute:" + minute + " second：" + second);
        String time;
        if (hour < 10) {
            if (hour <= 0) {
                if (minute < 10) {
                    if (minute == 0) {
                        if (second < 10) {
                            time = "00:0" + second;
                        } else {
                            time = "00:" + second;
                        }
                    } else {
                        if (second < 10) {
                            time = "0" + minute + ":0" + second;
                        } else {
                            time = "0" + minute + ":" + second;
                        }
                    }
                } else {
                    if (second < 10) {
                        time = minute + ":0" + second;
                    } else {
                        time = minute + ":" + second;
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        time = "0" + hour + ":0" + minute + ":0" + second;
                    } else {
                        time = "0" + hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        time = "0" + hour + ":" + minute + ":0" + second;
                    } else {
                        time = "0" + hour + ":" + minute + ":" + second;
                    }
                }
            }
        } else {
            if (minute < 10) {
                if (second < 10) {
                    time = hour + ":0" + minute + ":0" + second;
                } else {
                    time = hour + ":0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    time = hour + ":" + minute + ":0" + second;
                } else {
                    time = hour + ":" + minute + ":" + second;
                }
            }
        }

        return time;
    }

    /**
     * Tracks which layout onSigleClick built last; it starts false, matching the layout
     * setupRemoteVideo builds.
     */
    boolean isExchangeLR = false;

    /**
     * Tapping the small window swaps the feeds: both windows are cleared, two new surfaces are
     * made, local and remote video are rebound through the engine, and isExchangeLR flips. The
     * small window's surface always gets media-overlay Z order.
     */
    @Override
    public void onSigleClick() {
        // Back to the default layout: local in the small window, remote full size, tagged with
        // remoteUid and drawn in RENDER_MODE_FIT.
        if (isExchangeLR) {
            if (largeWindow != null) {
                if (largeWindow.getChildCount() != 0) {
                    largeWindow.removeAllViewsInLayout();
                }
            }
            if (smallWindow != null) {
                if (smallWindow.getChildCount() != 0) {
                    smallWindow.removeAllViewsInLayout();
                }
            }
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            surface.setZOrderMediaOverlay(true);
            SurfaceView local = RtcEngine.CreateRendererView(getBaseContext());
            smallWindow.addView(surface);
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, appUid));
            local.setTag(remoteUid);
            largeWindow.addView(local, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mRtcEngine.setupRemoteVideo(new VideoCanvas(local, VideoCanvas.RENDER_MODE_FIT, remoteUid));
            isExchangeLR = false;
        } else {
            if (largeWindow != null) {
                if (largeWindow.getChildCount() != 0) {
                    largeWindow.removeAllViewsInLayout();
                }
            }
            if (smallWindow != null) {
                if (smallWindow.getChildCount() != 0) {
                    smallWindow.removeAllViewsInLayout();
                }
            }
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            surface.setZOrderMediaOverlay(true);
            SurfaceView local = RtcEngine.CreateRendererView(getBaseContext());
            smallWindow.addView(surface);
            mRtcEngine.setupLocalVideo(new VideoCanvas(local, VideoCanvas.RENDER_MODE_HIDDEN, appUid));
            largeWindow.addView(local, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
            isExchangeLR = true;
        }

    }

    /**
     * Tapping the large window shows the controls and timer label again once connected; in every
     * state it restarts the ten-second auto-hide and clears hideControl.
     */
    @OnClick(R.id.large_window)
    public void onRemoteClick() {
        if (controlTimer != null) {
            controlTimer.dispose();
        }
        if (!noConnectedWatch) {
            if (callType == ConfigConstants.CALL_OUT) {
                llControlOption.setVisibility(View.VISIBLE);
                tvCallTimer.setVisibility(View.VISIBLE);

            }
        }
        if (!noConnectedWatch) {
            if (callType == ConfigConstants.CALL_IN) {
                llControlOption.setVisibility(View.VISIBLE);
                tvCallTimer.setVisibility(View.VISIBLE);
            }
        }

        initControlTimer();

        hideControl = false;
    }

    /**
     * Rejecting an incoming call stops the ring and reports the hang-up to the presenter;
     * handUpApp, the matching view callback, finishes the screen for incoming calls.
     */
    @OnClick(R.id.iv_call_in_hand_up)
    public void onCallInHandUp() {
        mPlayer.stop();
        mPresenter.handUpByApp(deviceInfo.getImei(), videoId);
    }

    /**
     * Answering joins the channel; onJoinChannelSuccess then stops the ring, and the first remote
     * frame connects the call.
     */
    @OnClick(R.id.iv_call_in_pick_up)
    public void onCallInPickUp() {
        joinChannel();
    }

    /**
     * A reject from the called device, when it is locally known, ends the call before connection.
     * onWatchLowPower also receives every MsgEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchReject(MsgEvent msgEvent) {
        // Acts only while unanswered, for a reject event whose imei equals this call's device and
        // which is stored locally. Incoming calls leave and finish at once; outgoing calls leave
        // and let onLeaveChannel finish.
        String imei = msgEvent.getImei();
        // Local row for the event's imei, used for the toast's name; once getInGroups passes for
        // the same imei, it is non-null.
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
        if (noConnectedWatch && "reject".equals(msgEvent.getType()) && TextUtils.equals(imei, this.deviceInfo.getImei())) {
            if (getInGroups(msgEvent.getImei())) {
                leaveChannel();
                if (callType == ConfigConstants.CALL_IN) {
                    ToastUtil.showLongToast(String.format("%s 已挂断！", deviceInfo.getName()));
                    finish();
                } else if (callType == ConfigConstants.CALL_OUT) {
                    ToastUtil.showLongToast(String.format("%s 已拒绝视频通话！", deviceInfo.getName()));
                    leaveChannel();
                }
            }
        }
    }

    /**
     * True when a DeviceInfo row exists locally for this imei.
     */
    private boolean getInGroups(String imei) {
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
        return deviceInfo != null;
    }

    /**
     * Before connection, back on an incoming call uses the default handling; once connected, it
     * finishes. For outgoing calls back never closes the screen: both states send the user to the
     * home screen with the call still running.
     */
    @Override
    public void onBackPressed() {
        if (callType == ConfigConstants.CALL_IN) {
            if (!noConnectedWatch) {
                finish();
            } else {
                super.onBackPressed();
            }

        } else if (callType == ConfigConstants.CALL_OUT) {
            if (noConnectedWatch) {
                Intent home = new Intent();
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else {
                Intent home = new Intent();
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * View callback after a hang-up request: outgoing calls leave the channel and finish through
     * onLeaveChannel, and incoming calls finish directly.
     */
    @Override
    public void handUpApp() {
        if (callType == ConfigConstants.CALL_OUT) {
            leaveChannel();
        } else if (callType == ConfigConstants.CALL_IN) {
            finish();
        }
    }

    /**
     * Adds a centred text view 40 dp above the bottom of rootView with 40 dp side margins and
     * fades it in. The RelativeLayout rules need a RelativeLayout parent, and the caller removes
     * the view later through setHideToast.
     */
    public TextView showToastText(String msg, ViewGroup rootView) {
        TextView textView = new TextView(this);
        textView.setText(msg);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_toast_bg));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.leftMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.rightMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.addView(textView, layoutParams);
        textView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        textView.startAnimation(alphaAnimation);
        return textView;
    }

    /**
     * After 20 seconds, fades out the given view and removes it from callConnectingLayout; a new
     * call cancels the pending removal of the previous view.
     */
    private void setHideToast(final TextView tv) {
        if (tintToastTimer != null) {
            tintToastTimer.dispose();
        }
        tintToastTimer = Observable.timer(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        if (tv != null) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                            tv.startAnimation(alphaAnimation);
                            tv.setVisibility(View.GONE);
                            callConnectingLayout.removeView(tv);
                        }

                    }
                });
    }

    @Override
    public void uploadSuccess() {
        // View callback for a successful duration upload: confirm the end of the call and close.
        showShortToast("通话已结束");
        finishSelf();
    }

    @Override
    public void failed() {
        // Closes the screen without a message when the upload fails.
        finishSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchLowPower(MsgEvent msgEvent) {
        // Looks up the event's device locally and matches it against this call's device by imei.
        String imei = msgEvent.getImei();
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
        if (deviceInfo != null) {
            if (this.deviceInfo != null && deviceInfo.getImei().equals(this.deviceInfo.getImei())) {
                msgEvent.getType().equals("powerModel");
            }
        }
    }
}
