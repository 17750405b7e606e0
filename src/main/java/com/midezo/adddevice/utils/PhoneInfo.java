/*
 * Reads this app's versionName from the PackageManager, falling back to "" when the lookup throws
 * NameNotFoundException.
 */
package com.midezo.adddevice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneInfo {
    /** This app's version name, "" when unknown. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
