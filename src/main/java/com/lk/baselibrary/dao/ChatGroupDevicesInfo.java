/*
 * Read-only bean for one entry of the chatGroupDevices list in RelatedDevicesResponse. It has
 * getters only, so its values come from deserialization and code cannot change them afterwards.
 */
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
    /**
     * The support flags, vendor, videoTime and waitDuration stay raw ints as the answer sends
     * them; this class doesn't interpret them, and a missing field reads as 0.
     */
    private int supportVideoCall;
    private int supportStep;
    private int supportPhoto;
    private int supportFindDevice;
    private int supportFlow;
    private int supportReward;
    private int videoTime;
    private int waitDuration;
    /**
     * videoId is a String, and it is null when the answer omits it.
     */
    private String videoId;

    public String getImei() {
        return imei;
    }

    public int getVendor() {
        return vendor;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvator() {
        return avator;
    }

    public String getSex() {
        return sex;
    }

    public int getSupportVideoCall() {
        return supportVideoCall;
    }

    public int getSupportStep() {
        return supportStep;
    }

    public int getSupportPhoto() {
        return supportPhoto;
    }

    public int getSupportFindDevice() {
        return supportFindDevice;
    }

    public int getSupportFlow() {
        return supportFlow;
    }

    public int getSupportReward() {
        return supportReward;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getWaitDuration() {
        return waitDuration;
    }

    public String getVideoId() {
        return videoId;
    }
}
