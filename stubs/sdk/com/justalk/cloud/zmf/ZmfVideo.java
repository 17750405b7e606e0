// Stand-in for the Juphoon/JusTalk ZMF media library's ZmfVideo (rotation settings; no video here).
package com.justalk.cloud.zmf;

public class ZmfVideo {
    public static void screenOrientation(int angle) {
    }

    public static void captureListenRotation(int a, int b) {
    }

    public static void renderListenRotation(int a, int b) {
    }
}
