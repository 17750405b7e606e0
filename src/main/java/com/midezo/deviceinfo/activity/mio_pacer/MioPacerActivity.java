/*
 * Passes the fun_step string resource to PlainWatchActivity, with no behavior of its own.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class MioPacerActivity extends PlainWatchActivity {
    public MioPacerActivity() {
        super(R.string.fun_step);
    }
}
