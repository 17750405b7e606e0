/*
 * A plain watch screen titled with the alarm function string, showing only the watch's name.
 */
package com.midezo.deviceinfo.activity.voice_remind;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.PlainWatchActivity;

public class VoiceRemindActivity extends PlainWatchActivity {
    public VoiceRemindActivity() {
        super(R.string.fun_alarm);
    }
}
