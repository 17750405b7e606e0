/*
 * Both values are read from the "data_cache" preferences once, in the constructor, and served from
 * memory after that. Each setter updates the field first and then rewrites the stored JSON, so
 * getters see the change at once and the value outlives the process.
 */
package com.lk.baselibrary;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;

/**
 * The signed-in user and the current watch, kept in memory and in SharedPreferences.
 */
public class DataCache {
    private final SharedPreferences sp;
    private final Gson gson = new Gson();
    private UserInfo user;
    private DeviceInfo device;

    public DataCache(Context context) {
        // Stored JSON that Gson cannot parse makes this constructor throw.
        sp = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
        user = read("user", UserInfo.class);
        device = read("device", DeviceInfo.class);
    }

    private <T> T read(String key, Class<T> type) {
        String json = sp.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value removes the key, so read returns null on the next start instead of parsing
        // JSON.
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            // apply writes to disk in the background; the in-memory field is already current.
            sp.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
        write("user", user);
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
        write("device", device);
    }

    public void updateDevice(DeviceInfo device) {
        // Same effect as setDevice: memory and storage are both replaced.
        setDevice(device);
    }
}
