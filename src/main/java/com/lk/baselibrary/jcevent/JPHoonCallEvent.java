/*
 * Collects a call request field by field through setters. Getters expose every field except
 * disWidth, disHeight and deviceAccount, which can be set but not read back from this class.
 * Fields never set stay null or 0.
 */
package com.lk.baselibrary.jcevent;

/**
 * A video call the watch starts through Juphoon, as a push hands it over.
 */
public class JPHoonCallEvent {
    private String account;
    private String appkey;
    private String videoId;
    /**
     * maxCallTime and waitTime are plain ints with no unit or range checked here; both read 0 when
     * never set.
     */
    private int maxCallTime;
    private int waitTime;
    /**
     * disWidth and disHeight are write-only here and default to 0 until their setters run.
     */
    private int disWidth;
    private int disHeight;
    private String videoImei;
    private String deviceAccount;
    /**
     * Kept as a plain String next to the account and returned unchanged by getPassword.
     */
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public String getVideoImei() {
        return videoImei;
    }

    public String getPassword() {
        return password;
    }
}
