// Stand-in for the Juphoon cloud SDK's JCMediaDevice (settings kept; no camera or speaker here).
package com.juphoon.cloud;

public class JCMediaDevice {
    public boolean autoRotate;
    public boolean speaker;

    public static JCMediaDevice create(JCClient client, JCMediaDeviceCallback callback) {
        return new JCMediaDevice();
    }

    public static void destroy() {
    }

    public void enableSpeaker(boolean enable) {
        speaker = enable;
    }
}
