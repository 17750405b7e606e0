package com.calratix.watch.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.managers.AppManager;

/**
 * On a network status change, tells the registering screen, else the top one, to refresh when it
 * is a RefreshDeviceListener.
 */
public class NetWorkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object screen = context instanceof RefreshDeviceListener ? context : AppManager.getLastActivity();
        if (screen instanceof RefreshDeviceListener) {
            ((RefreshDeviceListener) screen).refreshDevices();
        }
    }

    public interface RefreshDeviceListener {
        void refreshDevices();
    }
}
