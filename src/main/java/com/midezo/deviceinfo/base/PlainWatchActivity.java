/*
 * Subclasses pass only a title string resource. onCreate sets the shared plain layout, sets that
 * title, calls titlebarSetLeftFinish and reads the current device from the app's data cache. It
 * shows an empty name when no device is cached.
 */
package com.midezo.deviceinfo.base;

import android.os.Bundle;
import android.widget.TextView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.dao.DeviceInfo;
import com.midezo.deviceinfo.R;

/**
 * A screen that only shows its title and the current watch's name.
 */
public abstract class PlainWatchActivity extends BaseActivity {
    private final int titleRes;

    protected PlainWatchActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titlebarView.setTitle(titleRes);
        titlebarSetLeftFinish();
        DeviceInfo device = MyApplication.getAppComponent().getDataCache().getDevice();
        ((TextView) findViewById(R.id.tv_plain_name)).setText(device == null ? "" : device.getName());
    }
}
