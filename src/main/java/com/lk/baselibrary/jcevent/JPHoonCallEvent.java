package com.lk.baselibrary.jcevent;

/**
 * A video call the watch starts through Juphoon, as a push hands it over.
 */
public class JPHoonCallEvent {
    private String account;
    private String appkey;
    private String videoId;
    private int maxCallTime;
    private int waitTime;
    private int disWidth;
    private int disHeight;
    private String videoImei;
    private String deviceAccount;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getDisWidth() {
        return disWidth;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public int getDisHeight() {
        return disHeight;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public String getVideoImei() {
        return videoImei;
    }

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
