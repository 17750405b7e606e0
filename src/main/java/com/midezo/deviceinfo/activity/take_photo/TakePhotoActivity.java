/*
 * Passes the fun_photo string resource to PlainWatchActivity, with no behavior of its own.
 */
package com.midezo.deviceinfo.activity.take_photo;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class TakePhotoActivity extends PlainWatchActivity {
    public TakePhotoActivity() {
        super(R.string.fun_photo);
    }
}
