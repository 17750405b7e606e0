/*
 * Passes the fun_watch_data string resource to PlainWatchActivity and adds no behavior of its own.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class AddWatchActivity extends PlainWatchActivity {
    public AddWatchActivity() {
        super(R.string.fun_watch_data);
    }
}
