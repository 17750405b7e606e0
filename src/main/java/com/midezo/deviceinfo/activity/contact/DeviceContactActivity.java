/*
 * Passes the fun_phone_book string resource to PlainWatchActivity and adds no behavior of its own.
 */
package com.midezo.deviceinfo.activity.contact;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class DeviceContactActivity extends PlainWatchActivity {
    public DeviceContactActivity() {
        super(R.string.fun_phone_book);
    }
}
