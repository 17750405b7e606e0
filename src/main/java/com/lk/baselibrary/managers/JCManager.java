/*
 * Wraps the JC cloud SDK for video calls as a process-wide singleton. initialize creates the
 * client, media device, call, push, account and config objects in dependency order and registers
 * this object as their callback. SDK events then arrive here and are turned into EventBus events
 * (login, logout, outgoing call, answer, remote finish, offline, first video frame, user status),
 * while an incoming invite goes to the single OnReceiveInviteListener if one is set. The callbacks
 * dereference client and mContext, so initialize must run before the SDK delivers any event;
 * uninitialize calls the static destroy methods and clears the fields.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.util.Log;

import com.juphoon.cloud.JCAccount;
import com.juphoon.cloud.JCAccountCallback;
import com.juphoon.cloud.JCAccountItem;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.juphoon.cloud.JCConfig;
import com.juphoon.cloud.JCGroup;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaDevice;
import com.juphoon.cloud.JCMediaDeviceCallback;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.juphoon.cloud.JCMessageChannel;
import com.juphoon.cloud.JCPush;
import com.juphoon.cloud.JCPushTemplate;
import com.juphoon.cloud.JCStorage;
import com.justalk.cloud.zmf.ZmfVideo;
import com.lk.baselibrary.jcevent.JCCallMessageEvent;
import com.lk.baselibrary.jcevent.JCEvent;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCRemoteOffLineEvent;
import com.lk.baselibrary.jcevent.JCVideoFirstDecodeEvent;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallLocalUserStatusEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JCallRemoteUserStatusEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.jcevent.OnReceiveInviteListener;
import com.lk.baselibrary.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JCManager implements JCClientCallback, JCCallCallback, JCMediaDeviceCallback, JCAccountCallback {

    /**
     * These public SDK handles are shared with the rest of the app; they are null until initialize
     * and again after uninitialize, so callers must check them before use.
     */
    public JCClient client;
    public JCMediaDevice mediaDevice;
    public JCCall call;
    public JCGroup group;
    public JCPush push;
    public JCStorage storage;
    public JCMessageChannel messageChannel;
    public JCMediaChannel mediaChannel;
    public JCAccount account;
    public JCConfig config;

    /**
     * Kept only so that onLogin can read the package name for the push template.
     */
    private Context mContext;

    /**
     * Only one listener is held: setting a new one replaces the old, and while it is null incoming
     * invites are not forwarded anywhere.
     */
    public OnReceiveInviteListener onReceiveInviteListener;

    /**
     * The holder class is loaded only on the first call, which gives lazy, thread-safe creation of
     * the single instance.
     */
    public static JCManager getInstance() {
        return JCManagerHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param key     平台对应key
     * @return true
     */
    public boolean initialize(Context context, String key) {
        // Order matters: the media device needs the client and the call needs both, so each create
        // uses the objects made just before it. Passing this makes client, media device, call and
        // account callbacks land in this class.
        mContext = context;
        client = JCClient.create(context, key, this, null);
        mediaDevice = JCMediaDevice.create(client, this);
        call = JCCall.create(client, mediaDevice, this);
        push = JCPush.create(client);
        account = JCAccount.create(this);
        config = JCConfig.create();
        // Rotation and orientation are set once here, before any call starts, together with
        // speaker output.
        mediaDevice.autoRotate = true;
        ZmfVideo.screenOrientation(0);
        ZmfVideo.captureListenRotation(0, 0);
        ZmfVideo.renderListenRotation(0, 0);
        mediaDevice.enableSpeaker(true);
        LogUtil.d("JCCLIENTLOG", "菊风初始化完成。。。");
        // Always returns true, so a failing create is not reported through this value.
        return true;
    }

    public void setOnReceiveInviteListener(OnReceiveInviteListener onReceiveInviteListener) {
        this.onReceiveInviteListener = onReceiveInviteListener;
        LogUtil.d("JCCLIENTLOG", "来电邀请。。。");
    }

    /**
     * 解除引用
     */
    public void uninitialize() {
        // Guarded on client, so calling this twice, or before initialize, only writes the log
        // line. The static destroy calls run before the fields are cleared.
        if (client != null) {
            JCPush.destroy();
            JCStorage.destroy();
            JCMessageChannel.destroy();
            JCCall.destroy();
            JCMediaChannel.destroy();
            JCMediaDevice.destroy();
            JCClient.destroy();
            JCAccount.destroy();
            JCConfig.destory();
            push = null;
            storage = null;
            messageChannel = null;
            call = null;
            mediaChannel = null;
            mediaDevice = null;
            client = null;
            account = null;
            config = null;
        }
        LogUtil.d("JCCLIENTLOG", "解除引用菊风sdk");
    }

    @Override
    public void onLogin(boolean success, int reason) {
        // Only a successful login posts JCLoginEvent; a failed login is not forwarded, so
        // subscribers receive nothing for it.
        if (success) {
            LogUtil.d("JCCLIENTLOG", client.getUserId() + "已登录");
            //增加假push
            JCPushTemplate template = new JCPushTemplate();
            // The same template object is initialized twice and added after each init, so push
            // receives two entries: first one built from the package name and user id, then one
            // built for calls.
            template.initWithMiPush(mContext.getPackageName(), client.getUserId());
            JCManager.getInstance().push.addPushInfo(template);
            template.initWithCall(0, JCManager.getInstance().client.getUserId(), "呼叫", "0");
            JCManager.getInstance().push.addPushInfo(template);
            LogUtil.d("JCCLIENTLOG", client.getUserId() + "假push已添加" + template.getData());
            EventBus.getDefault().post(new JCLoginEvent(success, reason));
        }
    }

    public JCMediaDevice getMediaDevice() {
        // Creates the device lazily from whatever client is current when the field is null.
        if (mediaDevice == null) {
            mediaDevice = JCMediaDevice.create(client, this);
        }
        return mediaDevice;
    }

    public void setMediaDevice(JCMediaDevice mediaDevice) {
        this.mediaDevice = mediaDevice;
    }

    @Override
    public void onLogout(int reason) {
        // The log is skipped once client is null, but the LOGOUT event is posted in every case.
        if (client != null)
            LogUtil.d("JCCLIENTLOG", client.getUserId() + "已登出  " + "reason:" + reason);
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGOUT));
    }

    @Override
    public void onClientStateChange(int oldState, int newState) {
        // Old and new state are not forwarded; subscribers get only the event type.
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE));
    }

    @Override
    public void onCallItemAdd(JCCallItem item) {
        // Direction 1 with state 0 is reported as a new outgoing call through JCallOutEvent.
        // Direction 0 with state 1, marked below as an incoming call, goes to the invite listener
        // instead of EventBus. Every other combination is ignored.
        if (item.getDirection() == 1 && item.getState() == 0) {
            JCallOutEvent jCallOutEvent = new JCallOutEvent();
            jCallOutEvent.setNowCallOut(true);
            EventBus.getDefault().post(jCallOutEvent);
            LogUtil.d("JCCLIENTLOG", client.getUserId() + "视频已拨出");
        } else {
            //收到来电
            if (item.getDirection() == 0 && item.getState() == 1) {
                if (onReceiveInviteListener != null){
                    onReceiveInviteListener.receiveInvite();
                    LogUtil.d("JCCLIENTLOG", client.getUserId() + "接收到视频邀请");
                }
            }
        }
    }

    @Override
    public void onCallItemRemove(JCCallItem item, int reason, String optionalReasonText) {
        LogUtil.d("JCCLIENTLOG", "通话已移除 " + "通话方向：" + item.getDirection() + "JCCallItem  state:" + item.getState() + "JCCallItem  reason:" + item.getReason());
        JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
        LogUtil.d("item", item.getState() + " " + reason);
        // For these three direction/state pairs the outcome depends on reason. 0 marks the finish
        // as not calling; 10 and 11 post JCRemoteOffLineEvent and return before the shared finish
        // event; 8 and 9 post an extra busy event for direction 1 only; any other reason leaves
        // the finish event at its defaults.
        if ((item.getDirection() == 1 && item.getState() == 6)
                || (item.getDirection() == 0 && item.getState() == 5)
                || (item.getDirection() == 0 && item.getState() == 7)) {
            switch (reason) {
                case 0:
                    jRemoteFinishEvent.setCalling(false);
                    jRemoteFinishEvent.setJcCallItem(item);
                    LogUtil.d("JCCLIENTLOG", client.getUserId() + "未接听，视频结束");
                    break;
                case 10:
                case 11:
                    JCRemoteOffLineEvent jcRemoteOffLineEvent = new JCRemoteOffLineEvent();
                    jcRemoteOffLineEvent.setOffLine(true);
                    jcRemoteOffLineEvent.setJcCallItem(item);
                    EventBus.getDefault().post(jcRemoteOffLineEvent);
                    LogUtil.d("JCCLIENTLOG", item.getUserId() + "不在线或者用户不存在");
                    return;
                // Cases 9 and 8 break instead of returning, so for direction 1 two
                // JRemoteFinishEvent objects are posted: the busy one here and the shared one at
                // the end.
                case 9:
                    if (item.getDirection() == 1) {
                        JRemoteFinishEvent busyEvent = new JRemoteFinishEvent();
                        busyEvent.setBusy(true);
                        busyEvent.setJcCallItem(item);
                        EventBus.getDefault().post(busyEvent);
                    }
                    break;
                case 8:
                    if (item.getDirection() == 1) {
                        JRemoteFinishEvent busyEvent = new JRemoteFinishEvent();
                        busyEvent.setBusy(true);
                        busyEvent.setJcCallItem(item);
                        EventBus.getDefault().post(busyEvent);
                    }
                    break;
            }
        } else {
            // State 4 in either direction marks the finish as calling, with the item attached.
            if ((item.getDirection() == 1 && item.getState() == 4)
                    || (item.getDirection() == 0 && item.getState() == 4)) {
                jRemoteFinishEvent.setCalling(true);
                jRemoteFinishEvent.setJcCallItem(item);
                LogUtil.d("JCCLIENTLOG", item.getUserId() + "视频结束");
            } else {
                // Direction 0 with state 100 marks the finish as not calling.
                if (item.getDirection() == 0 && item.getState() == 100) {
                    jRemoteFinishEvent.setCalling(false);
                    jRemoteFinishEvent.setJcCallItem(item);
                }
            }
        }
        // Posted on every path except reasons 10 and 11; when no branch set its fields it carries
        // no call item.
        EventBus.getDefault().post(jRemoteFinishEvent);
    }

    @Override
    public void onCallItemUpdate(JCCallItem jcCallItem, JCCallItem.ChangeParam changeParam) {
        LogUtil.d("JCCLIENTLOG", client.getUserId() + "用户通话状态发生改变" + jcCallItem.getUserId());
        // Direction 1 with state 1 does nothing beyond the log above.
        if (jcCallItem.getDirection() == 1 && jcCallItem.getState() == 1) {
            //收到振铃提示
        } else {
            // State 3 in either direction posts JCallAnswterEvent with the item; the two branches
            // differ only in the extra log for direction 1.
            if (jcCallItem.getDirection() == 1 && jcCallItem.getState() == 3) {
                JCallAnswterEvent jCallAnswterEvent = new JCallAnswterEvent();
                jCallAnswterEvent.setJcCallItem(jcCallItem);
                EventBus.getDefault().post(jCallAnswterEvent);
                LogUtil.d("JCCLIENTLOG", client.getUserId() + "呼出对方接听" + jcCallItem.getUserId());
            } else {
                if (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 3) {
                    //选择接听
                    JCallAnswterEvent jCallAnswterEvent = new JCallAnswterEvent();
                    jCallAnswterEvent.setJcCallItem(jcCallItem);
                    EventBus.getDefault().post(jCallAnswterEvent);
                } else if (jcCallItem.getNetStatus() == -3) {
                    JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
                    if (jcCallItem.getState() == 3) {
                        jRemoteFinishEvent.setCalling(true);
                    } else {
                        jRemoteFinishEvent.setCalling(false);
                    }
                    jRemoteFinishEvent.setJcCallItem(jcCallItem);
                    EventBus.getDefault().post(jRemoteFinishEvent);
                    LogUtil.d("JCCLIENTLOG", client.getUserId() + "网络状态不行挂断");
                }
            }
        }
    }

    @Override
    public void onMessageReceive(String s, String s1, JCCallItem jcCallItem) {
        // Both strings are passed on unchanged together with the call item, leaving their meaning
        // to subscribers.
        JCCallMessageEvent jCallMessageEvent = new JCCallMessageEvent(s, s1, jcCallItem);
        EventBus.getDefault().post(jCallMessageEvent);
    }

    @Override
    public void onCameraUpdate() {
        Log.d("item2", "onCameraUpdate");
    }

    @Override
    public void onAudioOutputTypeChange(boolean b) {

    }

    @Override
    public void onRenderReceived(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        LogUtil.d("JCCLIENTLOG", "接收到视频画面");
    }

    @Override
    public void onRenderStart(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        LogUtil.d("JCCLIENTLOG", "开始渲染");
        // The first-frame event is posted from onRenderStart, not onRenderReceived, so subscribers
        // hear of it when rendering begins, along with the canvas.
        JCVideoFirstDecodeEvent event = new JCVideoFirstDecodeEvent();
        event.setFirstCode(true);
        event.setJcMediaDeviceVideoCanvas(jcMediaDeviceVideoCanvas);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onQueryUserStatusResult(int operationId, boolean result, List<JCAccountItem> items) {
        LogUtil.d("JCCLIENTLOG", "查询用户状态：operationId:" + operationId + ",result:" + result);

        // Only items.get(0) is inspected, so the rest of a multi-user result is ignored; a failed
        // query, a null list or an empty list posts nothing.
        if (result) {
            if (items != null && items.size() != 0) {
                JCAccountItem accountItem = items.get(0);
                // The user id prefix picks the event: imei- ids yield JCallRemoteUserStatusEvent
                // and user- ids yield JCallLocalUserStatusEvent, while any other prefix posts
                // nothing. In both cases status 3 sets online and every other status sets offline.
                if (accountItem.userId.startsWith("imei-")) {
                    JCallRemoteUserStatusEvent event = new JCallRemoteUserStatusEvent(true, items);
                    if (accountItem.status == 3) {
                        event.setUserOnLine(true);
                    } else {
                        event.setUserOnLine(false);
                    }
                    LogUtil.d("JCCLIENTLOG", "手表在线状态：" + (accountItem.status == 3));
                    EventBus.getDefault().post(event);
                } else if (accountItem.userId.startsWith("user-")) {
                    JCallLocalUserStatusEvent event = new JCallLocalUserStatusEvent(true, items);
                    if (accountItem.status == 3) {
                        event.setUserOnLine(true);
                    } else {
                        event.setUserOnLine(false);
                    }
                    EventBus.getDefault().post(event);
                }
            }
        }

    }

    /**
     * Holding the instance in a nested class defers its creation until getInstance first touches
     * this class.
     */
    private static final class JCManagerHolder {
        private static final JCManager INSTANCE = new JCManager();
    }
}
