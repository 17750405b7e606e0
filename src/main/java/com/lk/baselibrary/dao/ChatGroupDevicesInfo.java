package com.lk.baselibrary.dao;

/**
 * A watch whose chat group the user belongs to, as the related-devices answer lists it.
 */
public class ChatGroupDevicesInfo {
    private String imei;
    private int vendor;
    private String name;
    private String phone;
    private String avator;
    private String sex;
    private int supportVideoCall;
    private int supportStep;
    private int supportPhoto;
    private int supportFindDevice;
    private int supportFlow;
    private int supportReward;
    private int videoTime;
    private int waitDuration;
    private String videoId;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSupportVideoCall() {
        return supportVideoCall;
    }

    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    public int getSupportFlow() {
        return supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }

    public int getSupportReward() {
        return supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
