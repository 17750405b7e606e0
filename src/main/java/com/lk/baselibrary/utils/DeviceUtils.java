/*
 * Reads device identity and ROM facts: the Android id, OS release, brand, and vendor UI versions
 * taken from system properties by reflection.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceUtils {

    /**
     * The device's Android id (the IMEI needs a privileged permission since Android 10).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static boolean isEMUI() {
        // Any non-empty value of this property counts as a match; an unreadable property gives ""
        // and so false.
        return !TextUtils.isEmpty(getProperty("ro.build.version.emui"));
    }

    /**
     * True for EMUI versions below 9 ("EmotionUI_8.0.0" and older).
     */
    public static boolean isLowEMUI9() {
        String v = getProperty("ro.build.version.emui");
        // For "EmotionUI_8.0.0" the '_' is at index 9 and the digit run is "8", giving 8 and true.
        // For "EmotionUI_10.1.0" it gives 10 and false. No '_', or no digit after it, gives false.
        int i = v.indexOf('_');
        if (i < 0 || i + 1 >= v.length() || !Character.isDigit(v.charAt(i + 1))) {
            return false;
        }
        int end = i + 1;
        // Only the leading digit run is taken, so "10.1.0" yields 10 and the dot never reaches
        // parseInt.
        while (end < v.length() && Character.isDigit(v.charAt(end))) {
            end++;
        }
        return Integer.parseInt(v.substring(i + 1, end)) < 9;
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"));
    }

    private static String getProperty(String key) {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection. Any failure
            // there, including a missing class or method, yields "".
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : (String) v;
        } catch (Exception e) {
            return "";
        }
    }
}
