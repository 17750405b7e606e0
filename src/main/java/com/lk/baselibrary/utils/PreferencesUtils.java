/*
 * Reads and writes booleans in the default SharedPreferences of MyApplication's context, looked up
 * again on each call.
 */
package com.lk.baselibrary.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;

/**
 * The application's default SharedPreferences.
 */
public class PreferencesUtils {

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply persists asynchronously, but the new value is readable at once.
        sp().edit().putBoolean(key, value).apply();
    }
}
