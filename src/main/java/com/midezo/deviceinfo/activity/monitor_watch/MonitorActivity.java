/*
 * Passes the fun_monitor string resource to PlainWatchActivity, with no behavior of its own.
 */
package com.midezo.deviceinfo.activity.monitor_watch;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class MonitorActivity extends PlainWatchActivity {
    public MonitorActivity() {
        super(R.string.fun_monitor);
    }
}
