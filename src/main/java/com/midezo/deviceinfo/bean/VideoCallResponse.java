/*
 * Has getters only, so callers cannot change a response once it is read. Besides the
 * engine-specific fields, it carries the call's video id, the watch IMEI, a width and height pair,
 * and limit and wait times.
 */
package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.bean.BaseResponse;

/**
 * A granted call: video_type 1 is Agora (channel, uid, app id, token), 4 is Juphoon (accounts, app key).
 */
public class VideoCallResponse extends BaseResponse {
    private String deviceUserName;
    private String username;
    private String password;
    private int video_type;
    private String video_id;
    private int distinguishability_width;
    private int distinguishability_heiger;
    private String channelID;
    private int app_uid;
    private String appid;
    /**
     * Both are ints. JuPhoonVideoActivity reads extras with these same names as seconds and
     * multiplies them by 1000 for its timers.
     */
    private int limit_time;
    private int wait_time;
    private String token;
    private String imei;
    private String appkey;

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public String getChannelID() {
        return channelID;
    }

    public int getApp_uid() {
        return app_uid;
    }

    public String getAppid() {
        return appid;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public String getToken() {
        return token;
    }

    public String getImei() {
        return imei;
    }

    public String getAppkey() {
        return appkey;
    }
}
