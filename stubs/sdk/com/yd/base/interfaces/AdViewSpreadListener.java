// Stand-in for the YunJing ad SDK's splash (spread) ad callback (no ad network here).
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClose();

    void onAdClick();

    void onAdFailed(YdError error);
}
