// Stand-in for the Agora RTC SDK's RtcEngine: in-process channels, callbacks posted on the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Nothing is held outside the engines themselves. */
    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void enableVideo() {
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void muteLocalVideoStream(boolean muted) {
    }

    public void muteLocalAudioStream(boolean muted) {
    }

    public void switchCamera() {
    }

    public void setupLocalVideo(VideoCanvas canvas) {
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
    }

    /**
     * Agora's joinChannel returns an int result and assigns a uid when given 0; this stub returns
     * nothing, keeps 0 and ignores the token.
     */
    public synchronized void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return;
        }
        channel = channelName;
        this.uid = uid;
        joinedAt = SystemClock.elapsedRealtime();
        List<RtcEngine> members = CHANNELS.get(channelName);
        if (members == null) {
            members = new ArrayList<>();
            CHANNELS.put(channelName, members);
        }
        MAIN.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        for (RtcEngine other : members) {
            // Sent at once with size 0, not when Agora decodes a remote stream's first frame.
            MAIN.post(() -> other.handler.onFirstRemoteVideoDecoded(uid, 0, 0, 0));
            MAIN.post(() -> handler.onFirstRemoteVideoDecoded(other.uid, 0, 0, 0));
        }
        members.add(this);
    }

    public synchronized void leaveChannel() {
        if (channel == null) {
            return;
        }
        List<RtcEngine> members = CHANNELS.get(channel);
        members.remove(this);
        if (members.isEmpty()) {
            CHANNELS.remove(channel);
        }
        channel = null;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        MAIN.post(() -> handler.onLeaveChannel(stats));
        for (RtcEngine other : members) {
            MAIN.post(() -> other.handler.onUserOffline(uid, 0));
        }
    }
}
