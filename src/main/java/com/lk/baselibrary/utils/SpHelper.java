/*
 * Keeps one SpHelper over the private "sp_helper" preferences file and offers boolean and string
 * get, put and remove on it. Callers must go through init to get the instance. init is
 * synchronized and rebuilds the instance only when the application context differs from the one it
 * holds.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences file, shared by every caller of init.
 */
public class SpHelper {
    private static SpHelper instance;
    private final Context app;
    private final SharedPreferences sp;

    private SpHelper(Context app) {
        this.app = app;
        sp = app.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public static synchronized SpHelper init(Context context) {
        // Holding the application context rather than the caller's Activity keeps the long-lived
        // singleton from keeping a screen alive.
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new SpHelper(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
