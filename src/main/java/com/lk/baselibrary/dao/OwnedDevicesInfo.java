/*
 * Describes one watch as a second greenDAO entity keyed by imei, which DaoMaster registers through
 * OwnedDevicesInfoDao. It repeats DeviceInfo's identifying, capability and video fields but has no
 * avatorUrl, sex, identity, online or status. Unlike DeviceInfo, it takes groupid in its full
 * constructor. It only holds values, with a getter and setter per field.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A watch the user administers, as the related-devices answer lists it.
 */
@Entity
public class OwnedDevicesInfo {
    /**
     * Declared before imei, so openid comes first in the full constructor. Both are Strings, so
     * swapping the two arguments still compiles and files the watch under the wrong key.
     */
    private String openid;
    /**
     * Primary key of the entity, so two objects with the same imei stand for the same stored
     * watch.
     */
    @Id
    private String imei;
    private String groupid;
    private String avator;
    private int vendor;
    private String name;
    private String phone;
    /**
     * The capability flags and video settings match the same-named DeviceInfo fields. Int fields
     * hold 0 when left unset.
     */
    private int supportVideoCall;
    private int supportStep;
    private int supportPhoto;
    private int supportFindDevice;
    private int supportFlow;
    private int supportReward;
    private int videoTime;
    private int waitDuration;
    private String videoId;

    /**
     * No-argument form for code that builds the object empty and fills it through setters.
     */
    public OwnedDevicesInfo() {
    }

    /**
     * Takes sixteen arguments in field-declaration order: openid, imei, groupid, avator, vendor,
     * name, phone, the six support flags, videoTime, waitDuration and videoId. Every field is set;
     * none is left at its default.
     */
    public OwnedDevicesInfo(String openid, String imei, String groupid, String avator, int vendor, String name, String phone, int supportVideoCall, int supportStep, int supportPhoto, int supportFindDevice, int supportFlow, int supportReward, int videoTime, int waitDuration, String videoId) {
        this.openid = openid;
        this.imei = imei;
        this.groupid = groupid;
        this.avator = avator;
        this.vendor = vendor;
        this.name = name;
        this.phone = phone;
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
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
