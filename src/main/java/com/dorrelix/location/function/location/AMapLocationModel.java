/*
 * Wraps one AMap location client for the phone. initClient must run before startLocation, which
 * reports each fix or error code to the callback; destroyClient releases the client.
 */
package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.lk.baselibrary.MyApplication;

import javax.inject.Inject;

/**
 * The phone's own position through the AMap location client.
 */
public class AMapLocationModel {
    private AMapLocationClient client;

    @Inject
    AMapLocationModel() {
    }

    public void initClient() {
        client = new AMapLocationClient(MyApplication.getContext());
    }

    public void startLocation(final AMapLocationCallback callback) {
        // Replaces any listener set by an earlier call, so only the latest callback hears results.
        client.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                // Error code 0 means a fix. The accuracy is truncated to an int and passed as the
                // radius, so 29.8 becomes 29.
                callback.onSuccess(new LatLng(location.getLatitude(), location.getLongitude()), (int) location.getAccuracy());
            } else {
                callback.onFailure(location.getErrorCode());
            }
        });
        client.startLocation();
    }

    public void destroyClient() {
        // The null check means a second call, or a call before initClient, does nothing.
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    public interface AMapLocationCallback {
        void onSuccess(LatLng latLng, int radius);

        void onFailure(int errorInfo);
    }
}
