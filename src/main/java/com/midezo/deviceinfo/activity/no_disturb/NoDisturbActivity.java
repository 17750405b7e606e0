/*
 * Passes the fun_no_disturb string resource to PlainWatchActivity and adds no behavior of its own.
 */
package com.midezo.deviceinfo.activity.no_disturb;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class NoDisturbActivity extends PlainWatchActivity {
    public NoDisturbActivity() {
        super(R.string.fun_no_disturb);
    }
}
