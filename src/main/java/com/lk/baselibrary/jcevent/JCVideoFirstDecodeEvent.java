package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCMediaDeviceVideoCanvas;

/**
 * The first remote video frame of a Juphoon call was decoded.
 */
public class JCVideoFirstDecodeEvent {
    private boolean firstCode;
    private JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas;

    public void setFirstCode(boolean firstCode) {
        this.firstCode = firstCode;
    }

    public void setJcMediaDeviceVideoCanvas(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        this.jcMediaDeviceVideoCanvas = jcMediaDeviceVideoCanvas;
    }
}
