// Stand-in for the YunJing ad SDK's icon ad: no network, every request fails with "no fill".
package com.yd.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.base.interfaces.AdViewIconListener;
import com.yd.config.exception.YdError;

public class YdIcon {
    private final Builder builder;

    private YdIcon(Builder builder) {
        this.builder = builder;
    }

    public void requestIcon() {
        final AdViewIconListener listener = builder.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new YdError("no fill: icon ad " + builder.key));
                }
            });
        }
    }

    public static class Builder {
        private String key;
        private AdViewIconListener listener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setIconListener(AdViewIconListener listener) {
            this.listener = listener;
            return this;
        }

        public YdIcon build() {
            return new YdIcon(this);
        }
    }
}
