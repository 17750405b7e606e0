/*
 * Timing runs on one Handler: the same hang-up task is posted with the wait time at creation and
 * reposted with the limit time when the answer event arrives. Hanging up terminates an active call
 * through the Juphoon call manager but does not end the screen itself. end runs from the remote
 * events, or directly when no call is active. A flag lets end run once, so the several paths that
 * reach it record durations a single time.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.juphoon.cloud.JCCallItem;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.constants.ConfigConstants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JCRemoteOffLineEvent;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.midezo.deviceinfo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Juphoon video call to the watch ("device_account"), or from it ("call_type" CALL_IN: the watch's
 * invite rings until it is answered). Unanswered calls end after "wait_time"
 * seconds, answered ones after "limit_time"; the waiting and talk seconds and the video id go into
 * the watch's DeviceInfo row for the caller to submit.
 */
public class JuPhoonVideoActivity extends BaseActivity {
    private TextView tvStatus;
    private View btnAnswer;
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable hangUpTask = this::hangUp;
    private String videoId;
    private String videoImei;
    private int limitTime;
    /**
     * Elapsed-realtime milliseconds. answeredAt stays 0 until the answer event, and end uses that
     * 0 to tell an unanswered call.
     */
    private long startAt;
    private long answeredAt;
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_juphoon_video);
        tvStatus = findViewById(R.id.tv_juphoon_status);
        btnAnswer = findViewById(R.id.btn_juphoon_answer);
        findViewById(R.id.btn_juphoon_hand_up).setOnClickListener(v -> hangUp());
        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        videoImei = intent.getStringExtra("video_imei");
        // A missing extra gives 0. A missing limit_time then hangs up right after answering, and a
        // missing wait_time right after opening.
        limitTime = intent.getIntExtra("limit_time", 0);
        // Registered before the call is placed or the invite shown, so events from this call reach
        // the screen.
        EventBus.getDefault().register(this);
        startAt = SystemClock.elapsedRealtime();
        if (intent.getIntExtra("call_type", ConfigConstants.CALL_OUT) == ConfigConstants.CALL_IN) {
            DeviceInfo info = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(videoImei);
            tvStatus.setText(String.format("%s 邀请你视频通话...", info.getName()));
            btnAnswer.setVisibility(View.VISIBLE);
            btnAnswer.setOnClickListener(v -> JCManager.getInstance().call.answer(JCManager.getInstance().call.getActiveCallItem(), true));
        } else {
            tvStatus.setText("正在等待对方接听...");
            JCManager.getInstance().call.call(intent.getStringExtra("device_account"), true, null);
        }
        // Example: wait_time 30 posts the hang-up 30000 ms after the call is placed or the invite
        // is shown.
        handler.postDelayed(hangUpTask, intent.getIntExtra("wait_time", 0) * 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswer(JCallAnswterEvent event) {
        // Restarting the timer here replaces the wait limit with the talk limit. For example,
        // limit_time 600 ends the talk 600000 ms after answering.
        answeredAt = SystemClock.elapsedRealtime();
        tvStatus.setText("通话中");
        btnAnswer.setVisibility(View.GONE);
        handler.removeCallbacks(hangUpTask);
        handler.postDelayed(hangUpTask, limitTime * 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteFinish(JRemoteFinishEvent event) {
        end("通话已结束");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteOffLine(JCRemoteOffLineEvent event) {
        end("对方不在线");
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    /**
     * Called by the timer, the hang-up button and the back key. With an active call it only
     * terminates it; with none it ends the screen at once.
     */
    private void hangUp() {
        JCCallItem item = JCManager.getInstance().call.getActiveCallItem();
        if (item != null) {
            JCManager.getInstance().call.term(item, 0, null);
        } else {
            end("通话已结束");
        }
    }

    private void end(String status) {
        // Guards against a second trigger, such as the timer firing after a remote finish has
        // already ended the screen.
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(hangUpTask);
        tvStatus.setText(status);
        long now = SystemClock.elapsedRealtime();
        DeviceInfoDao dao = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao();
        DeviceInfo info = dao.load(videoImei);
        // With no row for the IMEI nothing is stored, but the screen still finishes with
        // RESULT_OK.
        if (info != null) {
            // Example: opened at 10000 ms, answered at 25000 and ended at 85000 gives a wait of 15
            // s and a video time of 60 s. Unanswered, the wait is now minus start and the video
            // time is 0. Division truncates, so 1999 ms counts as 1 s.
            info.setWaitDuration((int) (((answeredAt == 0 ? now : answeredAt) - startAt) / 1000));
            info.setVideoTime(answeredAt == 0 ? 0 : (int) ((now - answeredAt) / 1000));
            info.setVideoId(videoId);
            dao.update(info);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cancelled here because the screen can be destroyed without passing through end, and
        // a queued task would otherwise still run.
        handler.removeCallbacks(hangUpTask);
        EventBus.getDefault().unregister(this);
    }
}
