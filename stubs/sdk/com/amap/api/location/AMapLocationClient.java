// Stand-in for AMap's AMapLocationClient: the phone's position is Android's last known location.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports once and synchronously from the newest last-known fix, unlike AMap's client, which
     * locates asynchronously and by default keeps reporting until stopped.
     */
    public void startLocation() {
        Location last = null;
        int error = 12;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            error = last == null ? 4 : 0;
        } catch (SecurityException e) {
            // no location permission: error 12
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(last == null ? new Location("") : last, error));
        }
    }

    public void onDestroy() {
        listener = null;
    }
}
