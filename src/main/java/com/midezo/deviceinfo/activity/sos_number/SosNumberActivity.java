/*
 * Passes the fun_sos string resource to PlainWatchActivity, with no behavior of its own.
 */
package com.midezo.deviceinfo.activity.sos_number;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class SosNumberActivity extends PlainWatchActivity {
    public SosNumberActivity() {
        super(R.string.fun_sos);
    }
}
