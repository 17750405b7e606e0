/*
 * Extends the refresh-on-change receiver, so one connectivity broadcast both refreshes the device
 * list and reports loss or return of the network to a single listener. The previous state is
 * carried between broadcasts in a flag.
 */
package com.calratix.watch.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity changes: doOnNotNet when the network is lost, doReNet when it comes back.
 */
public class NoNetReceiver extends NetWorkStatusReceiver {
    private OnNoNetListener listener;
    /**
     * True when the previous broadcast found no connection; it starts false, so a first broadcast
     * that finds a connection fires nothing.
     */
    private boolean lost;

    public void setOnNoNetListener(OnNoNetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps the parent's device-list refresh on every broadcast, before the listener is told
        // anything.
        super.onReceive(context, intent);
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (listener != null) {
            if (!connected) {
                listener.doOnNotNet();
            } else if (lost) {
                listener.doReNet();
            }
        }
        // Updated even when no listener is set, so a listener set later judges a reconnection
        // against the last broadcast.
        lost = !connected;
    }

    public interface OnNoNetListener {
        void doReNet();

        void doOnNotNet();
    }
}
