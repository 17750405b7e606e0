// Stand-in for the Juphoon cloud SDK's JCMediaDeviceCallback.
package com.juphoon.cloud;

public interface JCMediaDeviceCallback {
    void onCameraUpdate();

    void onAudioOutputTypeChange(boolean speaker);

    void onRenderReceived(JCMediaDeviceVideoCanvas canvas);

    void onRenderStart(JCMediaDeviceVideoCanvas canvas);
}
