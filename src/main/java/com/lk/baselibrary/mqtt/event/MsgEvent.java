/*
 * Carries the body of an account message push. It names the sender (name, phone, imei, openid) and
 * the event (type, action, content). For calls it adds the channel, token, ids, time limits,
 * resolution and Juphoon account data. Every field has a getter; only showDialog also has a
 * setter, so it is the one value callers can change after the object is filled.
 */
package com.lk.baselibrary.mqtt.event;

/**
 * The message of an accountMessage push; showDialog tells a screen in front to show it.
 */
public class MsgEvent {
    private String type;
    private String imei;
    /**
     * False unless the push sets it or setShowDialog changes it later.
     */
    private boolean showDialog;
    private String name;
    private String phone;
    private String content;
    private String action;
    private String uuid;
    private String openid;
    private int video_type;
    /**
     * Kept as text, not as a number, so any comparison of timestamps needs parsing first.
     */
    private String timestamp;
    private String appid;
    private String video_id;
    private String token;
    /**
     * limit_time and wait_time are long, while JPHoonCallEvent keeps its time limits as int, so a
     * value moved there must be narrowed with a cast.
     */
    private long limit_time;
    private long wait_time;
    private String channelID;
    private int device_uid;
    private int app_uid;
    private String customer_Certificate;
    private String customer_ID;
    /**
     * Width and height are ints and read 0 when the push carries no value.
     */
    private int distinguishability_width;
    private int distinguishability_heiger;
    private String username;
    private String device_username;
    private String password;
    private String juphoonAppKey;
    private String railName;
    /**
     * battery is text, so callers must parse it before treating it as a level.
     */
    private String battery;

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOpenid() {
        return openid;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAppid() {
        return appid;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getToken() {
        return token;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public long getWait_time() {
        return wait_time;
    }

    public String getChannelID() {
        return channelID;
    }

    public int getDevice_uid() {
        return device_uid;
    }

    public int getApp_uid() {
        return app_uid;
    }

    public String getCustomer_Certificate() {
        return customer_Certificate;
    }

    public String getCustomer_ID() {
        return customer_ID;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public String getUsername() {
        return username;
    }

    public String getDevice_username() {
        return device_username;
    }

    public String getPassword() {
        return password;
    }

    public String getJuphoonAppKey() {
        return juphoonAppKey;
    }

    public String getRailName() {
        return railName;
    }

    public String getBattery() {
        return battery;
    }
}
