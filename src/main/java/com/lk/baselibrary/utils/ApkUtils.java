/*
 * Reads facts about the running app from its Context: whether it was built debuggable, its CHANNEL
 * manifest meta-data, and its package name wrapped in AppInfo.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApkUtils {

    public static boolean isApkInDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, which follows the manifest's
        // debuggable attribute.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The "CHANNEL" meta-data of the application, or "" when the manifest has none.
     */
    public static String getChannelName(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("CHANNEL") != null) {
                // String.valueOf also covers meta-data stored as a number, so a value 7 is
                // returned as "7".
                return String.valueOf(meta.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail; if it does, the error is logged
            // and "" is returned.
            LogUtil.e("ApkUtils", e.getMessage());
        }
        return "";
    }

    public static AppInfo getAppInfo(Context context) {
        return new AppInfo(context.getPackageName());
    }

    public static class AppInfo {
        private final String pkName;

        AppInfo(String pkName) {
            this.pkName = pkName;
        }

        public String getPkName() {
            return pkName;
        }
    }
}
