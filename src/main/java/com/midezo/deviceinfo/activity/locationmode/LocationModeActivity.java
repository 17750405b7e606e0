/*
 * Passes the device_msg_location_mode string resource to PlainWatchActivity and adds nothing of
 * its own.
 */
package com.midezo.deviceinfo.activity.locationmode;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class LocationModeActivity extends PlainWatchActivity {
    public LocationModeActivity() {
        super(R.string.device_msg_location_mode);
    }
}
