// Stand-in for AMap's AMapLocation: an Android Location with an error code (0 = located).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
