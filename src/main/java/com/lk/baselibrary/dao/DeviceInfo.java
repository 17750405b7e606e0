/*
 * Describes one watch as a greenDAO entity, which DeviceInfoDao stores as one row of DEVICE_INFO
 * keyed by imei. String fields map to nullable TEXT columns and every int field to a NOT NULL
 * INTEGER column, so an int that was never set is stored as 0 rather than NULL. DeviceInfoDao
 * builds each loaded instance with the no-argument constructor and fills all twenty-one fields
 * through the setters. The long constructor fills only twenty and leaves groupid null.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A watch stored locally for the signed-in user; identity is "admin" for the watch's manager.
 */
@Entity
public class DeviceInfo {
    /**
     * Primary key: saving two objects with the same imei addresses one row. An object whose imei
     * is null has no key and cannot be inserted, because the IMEI column is NOT NULL.
     */
    @Id
    private String imei;
    private String openid;
    private int vendor;
    private String name;
    private String phone;
    private String avator;
    private String avatorUrl;
    private String sex;
    private String identity;
    private int online;
    private int status;
    /**
     * The support flags, like vendor, online and status, are plain ints with no range check here.
     * The DAO writes whatever value is set, or 0 when none was set.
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
     * Absent from the long constructor. It is the last column, index 20, and gets a value only
     * through setGroupid or when the DAO reads a row.
     */
    private String groupid;

    /**
     * DeviceInfoDao.readEntity calls this and then each setter in column order. Because another
     * constructor exists, removing this one would stop rows from loading.
     */
    public DeviceInfo() {
    }

    /**
     * Arguments follow column order 0 to 19. Groupid is not among them and stays null, so a caller
     * that needs it must call setGroupid afterwards.
     */
    public DeviceInfo(String imei, String openid, int vendor, String name, String phone, String avator,
                      String avatorUrl, String sex, String identity, int online, int status,
                      int supportVideoCall, int supportStep, int supportPhoto, int supportFindDevice,
                      int supportFlow, int supportReward, int videoTime, int waitDuration, String videoId) {
        this.imei = imei;
        this.openid = openid;
        this.vendor = vendor;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.avatorUrl = avatorUrl;
        this.sex = sex;
        this.identity = identity;
        this.online = online;
        this.status = status;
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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
