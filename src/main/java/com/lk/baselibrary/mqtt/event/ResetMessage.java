package com.lk.baselibrary.mqtt.event;

/**
 * Asks the main screen to drop a reset watch.
 */
public class ResetMessage {
    private String mImei;

    public ResetMessage(String mImei) {
        this.mImei = mImei;
    }

    public String getmImei() {
        return mImei;
    }
}
