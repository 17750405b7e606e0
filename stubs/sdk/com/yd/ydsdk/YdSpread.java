// Stand-in for the YunJing ad SDK's splash (spread) ad: no network, every request fails with "no fill".
package com.yd.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yd.base.interfaces.AdViewSpreadListener;
import com.yd.config.exception.YdError;

public class YdSpread {
    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private YdSpread(Builder builder) {
        this.builder = builder;
    }

    public void requestSpread() {
        final AdViewSpreadListener listener = builder.listener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new YdError("no fill: spread ad " + builder.key));
                }
            });
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class Builder {
        private String key;
        private AdViewSpreadListener listener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSkipOnClickListener(View.OnClickListener listener) {
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.listener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
