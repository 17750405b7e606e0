/*
 * Reports the active connection's type name and the device's first IPv4 address, using
 * ConnectivityManager and NetworkInterface.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetWorkUtil {

    /**
     * "WIFI", "MOBILE", ... for the active network, or "NONE" without one.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not connected also yields "NONE".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /**
     * The first non-loopback IPv4 address of this device, or "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // The first address found wins, in the order getNetworkInterfaces returns them, so
            // with several interfaces up the choice is not fixed here.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, as are loopback ones such as 127.0.0.1.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A SocketException, or a NullPointerException when getNetworkInterfaces returns null,
            // ends in "".
            LogUtil.e("NetWorkUtil", e.getMessage());
        }
        return "";
    }
}
