package com.calratix.watch.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a network status change, tells the registering screen (a RefreshDeviceListener) to refresh.
 */
public class NetWorkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof RefreshDeviceListener) {
            ((RefreshDeviceListener) context).refreshDevices();
        }
    }

    public interface RefreshDeviceListener {
        void refreshDevices();
    }
}
