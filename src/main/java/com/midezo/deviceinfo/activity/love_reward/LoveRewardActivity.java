/*
 * Passes the fun_reward string resource to PlainWatchActivity and adds no behavior of its own.
 */
package com.midezo.deviceinfo.activity.love_reward;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class LoveRewardActivity extends PlainWatchActivity {
    public LoveRewardActivity() {
        super(R.string.fun_reward);
    }
}
