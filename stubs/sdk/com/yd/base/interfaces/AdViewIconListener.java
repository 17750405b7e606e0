// Stand-in for the YunJing ad SDK's icon ad callback (no ad network here).
package com.yd.base.interfaces;

import android.view.View;

import com.yd.config.exception.YdError;

public interface AdViewIconListener {
    void onAdDisplay(View adView);

    void onAdFailed(YdError error);

    void onAdClick();
}
