/*
 * Turns JSON push payloads received over MQTT into app actions. `send` reads the common
 * `MqttEvent` envelope and dispatches on its type. Group chat messages go to `chatGroupMessage`,
 * and platform messages are re-parsed and handed to `msgEvent`; the remaining types are handled
 * inline. Most handlers follow one rule: when the app is in the foreground they post the event on
 * the default EventBus so open screens can react, and otherwise they raise a system notification
 * through `initNotification` or `NotificationUtil`. Several handlers first change local state by
 * deleting or updating `DeviceInfo` rows in GreenDao and resetting the current device or user in
 * the shared `DataCache`.
 */
package com.lk.baselibrary.mqtt;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.bean.VideoCallData;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MqttEventbus {
    /**
     * Contact-table DAO fetched once in the constructor; only `chatGroupEnter` writes through it.
     */
    private ChatGroupContactInfoDao chatGroupContactInfoDao;
    /**
     * Shared cache of the signed-in user and the currently selected device. Handlers read the
     * user's openid from it to tell own actions apart, and they clear or replace its device and
     * user after unbinds.
     */
    private DataCache cache;

    /**
     * Keeps the caller's cache and takes the contact DAO from the GreenDaoManager session, so
     * GreenDao must already be set up when this is constructed.
     */
    public MqttEventbus(DataCache cache) {
        this.cache = cache;
        chatGroupContactInfoDao = GreenDaoManager.getInstance().getSession().getChatGroupContactInfoDao();
    }

    /**
     * The same JSON string is parsed twice: first into `MqttEvent` to learn the type, then, for
     * chat and platform messages, into the type-specific class that carries the nested payload.
     */
    public void send(String eventStr) {
        MqttEvent event = new Gson().fromJson(eventStr, MqttEvent.class);
        LogUtil.d("eventStr", "推送：  " + event.toString());
        LogUtil.i("chatGroupMessage", "badge:" + event.getBadge());
        LogUtil.i("chatGroupMessage", "eventStr:" + eventStr);
        LogUtil.i("chatGroupMessage", "event.getType():" + event.getType());
        // Types not listed here, and `resetMessage`, fall through with no effect.
        switch (event.getType()) {
            case "chatGroupMessage":
                //群组消息
                ChatBaseEvent chatBaseEvent = new Gson().fromJson(eventStr, ChatBaseEvent.class);
                // Chat payloads carry the message, group id and badge count, which the envelope
                // class alone does not expose.
                chatGroupMessage(chatBaseEvent);
                break;
            case "chatGroupRemove":
                //管理员场景内，监护人被移除家庭组
                String content = MyApplication.getContext().getResources().getString(R.string.unbind_watch_push);
                // In the foreground the raw envelope goes to EventBus subscribers to show in-app.
                // Otherwise a notification is built whose text fills the template with the device
                // name first and the account name second. It opens the main activity, resolved as
                // the app's package name plus a fixed suffix.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    EventBus.getDefault().post(event);
                } else {
                    initNotification(1, 0, "您有新的提醒", String.format(content, event.getDevice_name(), event.getAccount_name()), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                }

                break;
            case "chatGroupDisband":
                //设备被管理员取消绑定，取消家庭组
                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(event.getImei());
                // A repeated push finds the row already removed.
                if (deviceInfo != null) GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().delete(deviceInfo);
                // The user who disbanded the group gets no prompt; only the other guardians are
                // told.
                if (!event.getOperator().equals(cache.getUser().getOpenid())) {
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        EventBus.getDefault().post(event);
                    } else {
                        String conteng = MyApplication.getContext().getResources().getString(R.string.reset_watch_push);
                        String desc = String.format(conteng, event.getName());
                        // After the delete, an empty device list means this user has no device
                        // left.
                        List<DeviceInfo> infos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
                        if (infos != null && infos.isEmpty()) {
                            // `LOGIN_TYPE` defaults to -1 when unset. For login type 3, the saved
                            // account and password are removed, the current device is cleared, and
                            // the notification opens the login-choice screen. For any other type,
                            // both device and user are cleared and the notification opens the main
                            // activity instead.
                            int loginType = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1);
                            if (loginType == 3) {
                                SpHelper.init(MyApplication.getContext()).remove("account");
                                SpHelper.init(MyApplication.getContext()).remove("password");
                                cache.setDevice(null);
                                initNotification(1, 0, "您有新的通知", desc, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                            } else {
                                cache.setDevice(null);
                                cache.setUser(null);
                                initNotification(1, 0, "您有新的通知", desc, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                            }
                        } else {
                            // Devices remain, so nothing is cleared and the notification simply
                            // opens the main activity.
                            initNotification(1, 0, "您有新的通知", desc, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                        }

                    }
                }
                break;
            case "deviceNowLocation":
                //设备实时定位通知
                EventBus.getDefault().post(event);
                break;
            case "accountMessage":
                //平台消息接口
                MsgBaseEvent msgBaseEvent = new Gson().fromJson(eventStr, MsgBaseEvent.class);
                // Platform messages nest the real payload under `message`. That payload has its
                // own `type`, which `msgEvent` switches on.
                msgEvent(msgBaseEvent.getMessage());
                break;
            case "resetMessage":
                //恢复出厂设置推送消息
                break;
        }
    }

    //平台消息
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void msgEvent(MsgEvent event) {
        // Works in two stages. The first switch handles types that need no local device record,
        // and each of its cases returns. Every other type falls to the second stage, which
        // requires the device to exist in the local table and starts a text with its bracketed
        // name. Cases there either finish on their own and return, or append text and break to the
        // shared tail that shows a generic notification.
        LogUtil.d("event", event.toString());
        // Stays null through the first switch, so the `builder == null` check below is true
        // whenever the second stage is reached.
        StringBuilder builder = null;
        switch (event.getType()) {
            case "applicationOvertime":
                DeviceInfo info = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                // The common pattern for in-app display: `showDialog` is false when the message
                // list screen is already current, since that screen shows the item itself, and
                // true on any other screen so a dialog pops up.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    String notification_admin_overtime = MyApplication.getContext().getResources().getString(R.string.noti_over_check_time_push_admin);
                    String noti_over_check_time_push_memeber = MyApplication.getContext().getResources().getString(R.string.inapp_over_check_time_push_memeber);
                    // With no local record the member wording is used with the event's name. With
                    // a record, the admin wording is used only when its identity is exactly
                    // "admin", filled with the applicant's phone and the device name.
                    if (info == null)
                        initNotification(1, 0, "您有新的提醒", String.format(noti_over_check_time_push_memeber, event.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                    else {
                        if (info.getIdentity().equals("admin")) {
                            initNotification(1, 0, "您有新的提醒", String.format(notification_admin_overtime, event.getPhone(), info.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                        } else {
                            initNotification(1, 0, "您有新的提醒", String.format(noti_over_check_time_push_memeber, event.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                    }
                }
                return;
            case "identityTransfered":
                DeviceInfo info1 = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                // Marks the local record, when there is one, as admin before any UI sees the event,
                // so listeners read the new identity.
                if (info1 != null) {
                    info1.setIdentity("admin");
                    MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().update(info1);
                }
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    String tips = MyApplication.getContext().getResources().getString(R.string.identity_transfered);
                    // Passes 2 as the `pending_intent` extra, where most other callers pass 1, so
                    // the opened screen can tell these notifications apart.
                    initNotification(2, 0, "您有新的提醒", String.format(tips, event.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                }
                return;
            case "LoginOffLine":
                // The saved password is dropped and existing notifications cleared before the
                // foreground check, so both branches leave the user needing to sign in again,
                // while the stored account stays.
                SpHelper.init(MyApplication.getContext()).remove("password");
                MyApplication.clearNotify();
                String tipsLogin = "账号已在其他设备登录";
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    EventBus.getDefault().post(event);
                } else {
                    initNotification(1, 0, "您有新的提醒", tipsLogin, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                }
                return;
            case "systemUpdate":
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    // The pushed content is shown wrapped in the full-width brackets used
                    // elsewhere for device names.
                    initNotification(2, 0, "您有新的系统通知", "【" + event.getContent() + "】", "com.dorrelix.mine.function.msg.MsgActivity");
                }
                return;
            case "checkedResults":
                String action = event.getAction();
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    String tips_agree = MyApplication.getContext().getResources().getString(R.string.notification_admin_agree);
                    String tips_refuse = MyApplication.getContext().getResources().getString(R.string.notification_admin_refuse);
                    // Only an action equal to "agree" selects the approval text. Any other action,
                    // including a missing "refuse" spelling, selects the refusal text. Both are
                    // filled with the IMEI.
                    String conents = action.equals("agree") ? String.format(tips_agree, event.getImei()) : String.format(tips_refuse, event.getImei());
                    // Even in the background, live subscribers receive the result (without a
                    // dialog) before the notification is raised.
                    event.setShowDialog(false);
                    EventBus.getDefault().post(event);
                    initNotification(1, 0, "您有新的提醒", conents, "com.dorrelix.mine.function.msg.MsgActivity");
                }
                return;
        }
        if (builder == null) {
            // One intent shared by the cases below. It is filled in only by the cases that attach
            // it to a notification.
            Intent intent = new Intent();
            DeviceInfo info = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
            // Events for a device not in the local table end here silently, including for types
            // the second switch would otherwise handle.
            if (info == null) {
                return;
            }
            builder = new StringBuilder();
            // The prefix for tail notifications. For an SOS in the background, the shown text is
            // this bracketed device name followed by the SOS wording.
            builder.append("【" + info.getName() + "】");
            LogUtil.d("info", info.toString());
            switch (event.getType()) {
                case "applicationRrecord":
                    // Used as the ticker text, while the formatted template with the applicant's
                    // phone and device name becomes the body.
                    String content = "您有新的关注申请，请及时处理。";
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        if (AppManager.isCurrentActivity("MsgActivity")) {
                            event.setShowDialog(false);
                        } else {
                            event.setShowDialog(true);
                        }
                        EventBus.getDefault().post(event);
                    } else {
                        String content1 = MyApplication.getContext().getResources().getString(R.string.request_bind_watch_tint_push);
                        initNotification(1, 0, content, String.format(content1, event.getPhone(), info.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                    }
                    return;
                case "sos":
                    builder.append("触发SOS");
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        // In the foreground the event is posted and nothing else happens. In the
                        // background the break leads to the generic tail notification.
                        EventBus.getDefault().post(event);
                        return;
                    }
                    break;
                case "reject":
                    // A rejection counts only when its uuid matches the openid saved in SpHelper,
                    // which defaults to "" when absent. In that case the event is always posted.
                    // In the background, a notification with id 10087 also opens the video call
                    // screen for that IMEI.
                    if (event.getUuid().equals(SpHelper.init(MyApplication.getContext()).getString("openid", ""))) {
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            EventBus.getDefault().post(event);
                        } else {
                            EventBus.getDefault().post(event);
                            builder.append("拒绝视频通话");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", event.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.video_call.VideoCallActivity"));
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(), 10087, builder.toString(), intent);
                        }
                        return;
                    }
                    // a reject for another user continues as a video event
                case "video":
                    // Calls addressed to another user's openid are dropped. Video type 1 is copied
                    // field by field into a `VideoCallData` post. Type 4 is copied into a
                    // `JPHoonCallEvent`, with the limit and wait times narrowed to int. Any other
                    // video type posts nothing.
                    if (event.getOpenid().equals(cache.getUser().getOpenid())) {
                        if (event.getVideo_type() == 1) {
                            Log.d("video", "spth");
                            VideoCallData data = new VideoCallData();
                            data.setImei(event.getImei());
                            data.setTimestamp(event.getTimestamp());
                            data.setUuid(event.getUuid());
                            data.setAppid(event.getAppid());
                            data.setVideoId(event.getVideo_id());
                            // Stored as text, so type 1 becomes "1".
                            data.setVideoType(Integer.toString(event.getVideo_type()));
                            data.setToken(event.getToken());
                            data.setLimitTime(event.getLimit_time());
                            data.setWaitTime(event.getWait_time());
                            data.setChannelID(event.getChannelID());
                            data.setDeviceUid(event.getDevice_uid());
                            data.setAppUid(event.getApp_uid());
                            data.setCustomerCertificate(event.getCustomer_Certificate());
                            data.setCustomerId(event.getCustomer_ID());
                            data.setDistinguishabilityWidth(event.getDistinguishability_width());
                            data.setDistinguishabilityHeiger(event.getDistinguishability_heiger());
                            EventBus.getDefault().post(data);
                        } else if (event.getVideo_type() == 4) {
                            JPHoonCallEvent jPHoonCallEvent = new JPHoonCallEvent();
                            jPHoonCallEvent.setAccount(event.getUsername());
                            jPHoonCallEvent.setAppkey(event.getJuphoonAppKey());
                            jPHoonCallEvent.setVideoId(event.getVideo_id());
                            jPHoonCallEvent.setMaxCallTime((int) event.getLimit_time());
                            jPHoonCallEvent.setWaitTime((int) event.getWait_time());
                            jPHoonCallEvent.setDisWidth(event.getDistinguishability_width());
                            jPHoonCallEvent.setDisHeight(event.getDistinguishability_heiger());
                            jPHoonCallEvent.setVideoImei(event.getImei());
                            jPHoonCallEvent.setDeviceAccount(event.getDevice_username());
                            jPHoonCallEvent.setPassword(event.getPassword());
                            EventBus.getDefault().post(jPHoonCallEvent);
                        }
                    }
                    return;
                case "sms":
                    builder.append("收到短信");
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        EventBus.getDefault().post(event);
                        return;
                    }
                    break;
                case "unbind":
                    // Removes the device row, then re-reads what remains to choose the next
                    // current device.
                    GreenDaoManager.getInstance().getSession().getDeviceInfoDao().delete(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(event.getImei()));
                    List<DeviceInfo> infos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().list();
                    // Posted first without a dialog so every subscriber learns of the removal at
                    // once. The foreground branch below posts the same object again with the
                    // dialog flag set.
                    event.setShowDialog(false);
                    EventBus.getDefault().post(event);
                    if (infos != null && infos.size() != 0) {
                        // The first remaining row from the query becomes the current device; with
                        // none left the current device is cleared.
                        cache.updateDevice(infos.get(0));
                    } else {
                        cache.setDevice(null);
                    }
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        event.setShowDialog(true);
                        EventBus.getDefault().post(event);
                    } else {
                        DeviceInfoDao deviceInfoDao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
                        String content1 = MyApplication.getContext().getResources().getString(R.string.delete_memeber);
                        String desc = String.format(content1, event.getName(), event.getImei());
                        List<DeviceInfo> infos1 = deviceInfoDao.queryBuilder().build().list();
                        // The same notification targets as `chatGroupDisband`: login type 3 with
                        // no devices left opens the login-choice screen, and every other case
                        // opens the main activity. Unlike that handler, no credentials or user are
                        // cleared here.
                        if (infos1 != null && infos1.isEmpty()) {
                            int loginType = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1);
                            if (loginType == 3) {
                                initNotification(1, 0, "您有新的通知", desc, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                            } else {
                                initNotification(1, 0, "您有新的通知", desc, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                            }
                        } else {
                            initNotification(1, 0, "您有新的通知", desc, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                        }

                    }
                    return;
                case "lowBattery":
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        if (AppManager.isCurrentActivity("MsgActivity")) {
                            event.setShowDialog(false);
                        } else {
                            event.setShowDialog(true);
                        }
                        EventBus.getDefault().post(event);
                    } else {
                        String notifiy = MyApplication.getContext().getResources().getString(R.string.low_battery);
                        // The percent sign is appended after formatting, so a battery value of 15
                        // ends the text with "15%".
                        String battery = String.format(notifiy, event.getName(), event.getBattery()) + "%";
                        builder.append(battery);
                        // Passes 0 as the `pending_intent` extra, as the rail case does.
                        initNotification(0, 0, "您有新的通知", battery, "com.dorrelix.mine.function.msg.MsgActivity");
                    }
                    return;
                case "rail":
                    String action = event.getAction();
                    String tips_enter = MyApplication.getContext().getResources().getString(R.string.enter_rails);
                    String tips_out = MyApplication.getContext().getResources().getString(R.string.out_rails);
                    // Only an action equal to "enter" selects the entering text; anything else
                    // selects the leaving text. Both take the local device name and the event's
                    // rail name.
                    String conents = action.equals("enter") ? String.format(tips_enter, info.getName(), event.getRailName()) : String.format(tips_out, info.getName(), event.getRailName());
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        if (AppManager.isCurrentActivity("MsgActivity")) {
                            event.setShowDialog(false);
                        } else {
                            event.setShowDialog(true);
                        }
                        EventBus.getDefault().post(event);
                    } else {
                        initNotification(0, 0, "您有新的通知", conents, "com.dorrelix.mine.function.msg.MsgActivity");
                    }
                    return;
                case "photograph":
                    builder.append("上传照片");
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        // The dialog is suppressed when the photo screen itself is current, rather
                        // than the message list.
                        if (AppManager.isCurrentActivity("TakePhotoActivity")) {
                            event.setShowDialog(false);
                        } else {
                            event.setShowDialog(true);
                        }
                        EventBus.getDefault().post(event);
                    } else {
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("currentImei", event.getImei());
                        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                        // Uses notification id 10087, the same as the rejection notice, so one
                        // replaces the other.
                        NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(), 10087, builder.toString(), intent);
                    }
                    return;
                case "CostFlow":
                    String flowTips = "收到 " + info.getName() + " 的话费流量查询短信";
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        if (AppManager.isCurrentActivity("CheckTrafficActivity")) {
                            event.setShowDialog(false);
                        } else {
                            event.setShowDialog(true);
                        }
                        EventBus.getDefault().post(event);
                    } else {
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("currentImei", event.getImei());
                        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                        // Uses id 10089, shared with the recall notice below, so a newer one
                        // replaces an older one.
                        NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(), 10089, flowTips, intent);
                    }
                    return;
                case "Recall":
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        EventBus.getDefault().post(event);
                    } else {
                        // A null content becomes an empty text, and this notification carries no
                        // target intent.
                        NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(), 10089, event.getContent() == null ? "" : event.getContent());
                    }
                    return;
                default:
                    // Unknown types clear the builder so the tail below shows nothing.
                    builder = null;
                    break;
            }
        }
        // Only the `sos` and `sms` cases in the background reach here with text.
        // `TextUtils.isEmpty` also treats null as empty.
        if (TextUtils.isEmpty(builder)) return;
        // The id comes from the current time cast to int, so successive tail notifications almost
        // always get distinct ids and stack instead of replacing each other.
        NotificationUtil.simpleNotify(MyApplication.getContext(), (int) System.currentTimeMillis(), builder.toString());
    }

    private void chatGroupMessage(ChatBaseEvent chatBaseEvent) {
        ChatMessage chatMessage = chatBaseEvent.getMessage();
        String content = "DEFAULT";
        // Messages the signed-in user sent are echoed back by the push, and they are ignored here.
        if (chatMessage.getSenderID().equals(cache.getUser().getOpenid())) {
            return;
        }
        chatMessage.setGroupid(chatBaseEvent.getGroupid());
        // With no current device (e.g. the last one was unbound) no group is open.
        String msgGroupId = cache.getDevice() == null ? null : cache.getDevice().getGroupid();
        if (TextUtils.equals(msgGroupId, chatBaseEvent.getGroupid())) {
            // Only messages for the current device's group are delivered live; messages for other
            // groups rely on the badge and notification below.
            EventBus.getDefault().post(chatMessage);
        }
        LogUtil.i("chatGroupMessage", "推送次数1");


        // When the chat screen is open on this same group, the live post above is enough, and no
        // badge or notification follows.
        if (AppManager.isCurrentActivity("ChatActivity")) {
            if (TextUtils.equals(msgGroupId, chatBaseEvent.getGroupid())) {
                return;
            }
        }

        // Type 1 shows the message text itself, 2 and 3 show placeholder strings for image and
        // audio, and any other type leaves "DEFAULT".
        switch (chatMessage.getType()) {
            case 1:
                // text
                content = chatMessage.getContent();
                break;
            case 2:
                // image
                content = MyApplication.getContext().getString(R.string.notify_pic);
                break;
            case 3:
                // audio
                content = MyApplication.getContext().getString(R.string.notify_audio);
                break;
        }

        int badge = chatBaseEvent.getBadge();
        String groupid = chatBaseEvent.getGroupid();

        // Badge counts are set only away from the chat screen and when the pushed badge is
        // non-zero. On one manufacturer the call also passes the message text and group id; on all
        // others only the count is passed.
        if (!AppManager.isCurrentActivity("ChatActivity")) {
            if (!cache.getUser().getOpenid().equals(chatMessage.getSenderID())) {
                if (badge != 0) {
                    if (badge >= 99) {
                        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge, content, groupid);
                        } else {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge);
                        }
                    } else {
                        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge, content, groupid);
                        } else {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge);
                        }
                    }
                }
            }
        }

        // On every manufacturer except that one, a notification with fixed id 1001 opens the chat
        // screen for this group. Because the id is fixed, each new chat message replaces the
        // previous notification.
        if (!android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("groupId", groupid);
            intent.setComponent(new ComponentName(AppManager.getLastActivity().getApplicationContext().getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity"));
            NotificationUtil.simpleNotify(AppManager.getLastActivity().getApplicationContext(), 1001, content, intent);
        }

        // For one launcher family the badge count is also broadcast with the package name and the
        // class name of the launcher activity.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Vivo")) {
            LogUtil.d("MANUFACTURER", android.os.Build.MANUFACTURER);
            Intent mIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            mIntent.putExtra("packageName", AppManager.getLastActivity().getApplicationContext().getPackageName());
            mIntent.putExtra("className", AppManager.getLastActivity().getApplicationContext().getPackageManager().
                    getLaunchIntentForPackage(AppManager.getLastActivity().getApplicationContext().getPackageName())
                    .getComponent().getClassName());
            mIntent.putExtra("notificationNum", badge);
            AppManager.getLastActivity().getApplicationContext().sendBroadcast(mIntent);
        }


    }


    /**
     * Builds a type-1 contact from the envelope's group, member and profile fields.
     * `insertOrReplace` overwrites a row with the same key rather than failing on a repeat.
     */
    private void chatGroupEnter(MqttEvent event) {
        ChatGroupContactInfo chatGroupContactInfo = new ChatGroupContactInfo();
        chatGroupContactInfo.setGroupid(event.getGroupid());
        chatGroupContactInfo.setName(event.getName());
        chatGroupContactInfo.setAvator(event.getAvator());
        chatGroupContactInfo.setOpenid(event.getMemberid());
        chatGroupContactInfo.setPhone(event.getPhone());
        chatGroupContactInfo.setType(1);
        chatGroupContactInfoDao.insertOrReplace(chatGroupContactInfo);
    }

    /**
     * `pending_intent` is placed as an extra for the target screen, `number` becomes the
     * notification id, and `tilt` becomes the ticker, while the title is always the app name.
     * Callers pass 0 as `number`, so each notification from here replaces the previous one. With
     * request code 0 and `FLAG_UPDATE_CURRENT`, a later call for the same target activity also
     * updates the extras of the earlier PendingIntent.
     */
    private void initNotification(int pending_intent, int number, String tilt, String content, String activityName) {
        Intent intent = new Intent();
        intent.putExtra("pending_intent", pending_intent);
        // The target is resolved only by class name inside the app's own package, so
        // `activityName` must be a fully qualified activity that exists there.
        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getPackageName(), activityName));
        Context context = MyApplication.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tongxin");
        builder.setTicker(tilt)
                .setContentText(content)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .build();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification must belong to a channel. The "tongxin" channel
            // used by the builder is created here with high importance before posting.
            NotificationChannel channel = new NotificationChannel("tongxin", MyApplication.getContext().getResources().getString(R.string.app_name) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            //启用振动
            channel.enableVibration(true);
            // The pattern waits 500 ms, vibrates for 500 ms, then pauses for 500 ms.
            channel.setVibrationPattern(new long[]{500, 500, 500});
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(number, builder.build());
        } else {
            notificationManager.notify(number, builder.build());
        }


    }


}
