/*
 * A non-cancelable TextDialog showing the user agreement and privacy text with refuse and agree
 * labels. Agree calls Callback.sure and refuse calls Callback.cancel, each only when a callback is
 * set.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;

import com.lk.baselibrary.R;

/**
 * The user agreement and privacy policy, to accept or refuse.
 */
public class UserProtocolDialog extends TextDialog {
    private Callback callback;

    public UserProtocolDialog(Context context) {
        super(context);
        // Back and outside taps are ignored and neither button dismisses the dialog, so the
        // callback must.
        setCancelable(false);
        setTitleText(R.string.user_protocol_title);
        tvText.setText(R.string.user_protocol_text);
        btnCancel.setText(R.string.user_protocol_refuse);
        btnSure.setText(R.string.user_protocol_agree);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    void onSure() {
        if (callback != null) callback.sure();
    }

    @Override
    void onCancel() {
        if (callback != null) callback.cancel();
    }

    public interface Callback {
        void sure();

        void cancel();
    }
}
