/*
 * Passes the fun_traffic string resource to PlainWatchActivity and adds no behavior of its own.
 */
package com.midezo.deviceinfo.activity.check_traffic;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class CheckTrafficActivity extends PlainWatchActivity {
    public CheckTrafficActivity() {
        super(R.string.fun_traffic);
    }
}
