package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCMediaDeviceVideoCanvas;

/**
 * The first remote video frame of a Juphoon call was decoded.
 */
public class JCVideoFirstDecodeEvent {
    private boolean firstCode;
    private JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas;

    public boolean isFirstCode() {
        return firstCode;
    }

    public void setFirstCode(boolean firstCode) {
        this.firstCode = firstCode;
    }

    public JCMediaDeviceVideoCanvas getJcMediaDeviceVideoCanvas() {
        return jcMediaDeviceVideoCanvas;
    }

    public void setJcMediaDeviceVideoCanvas(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        this.jcMediaDeviceVideoCanvas = jcMediaDeviceVideoCanvas;
    }
}
