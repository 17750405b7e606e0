/*
 * Mutable holder for an incoming video call, filled through its setters and delivered to
 * MyApplication.onVideoCallIn through EventBus. That method copies the values below into the
 * extras of the AgoraVideoCallActivity intent.
 */
package com.lk.baselibrary.bean;

/**
 * A video call the watch starts (Agora), as a push hands it over.
 */
public class VideoCallData {
    /**
     * Copied to the "imei" extra.
     */
    private String imei;
    private String timestamp;
    private String uuid;
    /**
     * Copied to the "agora_app_id" extra.
     */
    private String appid;
    /**
     * Copied to the "video_id" extra.
     */
    private String videoId;
    private String videoType;
    /**
     * Copied to the "agora_token" extra.
     */
    private String token;
    /**
     * Stored as long, but onVideoCallIn casts it to int for the "limit_time" extra, so the
     * receiver must read an int extra.
     */
    private long limitTime;
    /**
     * Also cast to int, into the "wait_time" extra.
     */
    private long waitTime;
    /**
     * Copied to the "channel_id" extra.
     */
    private String channelID;
    private int deviceUid;
    /**
     * Copied to the "user_uid" extra as an int.
     */
    private int appUid;
    private String customerCertificate;
    private String customerId;
    /**
     * Width and height go to the "dis_width" and "dis_height" extras.
     */
    private int distinguishabilityWidth;
    private int distinguishabilityHeiger;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDeviceUid(int deviceUid) {
        this.deviceUid = deviceUid;
    }

    public int getAppUid() {
        return appUid;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public void setCustomerCertificate(String customerCertificate) {
        this.customerCertificate = customerCertificate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getDistinguishabilityWidth() {
        return distinguishabilityWidth;
    }

    public void setDistinguishabilityWidth(int distinguishabilityWidth) {
        this.distinguishabilityWidth = distinguishabilityWidth;
    }

    public int getDistinguishabilityHeiger() {
        return distinguishabilityHeiger;
    }

    public void setDistinguishabilityHeiger(int distinguishabilityHeiger) {
        this.distinguishabilityHeiger = distinguishabilityHeiger;
    }
}
