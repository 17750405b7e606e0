/*
 * A TextDialog with a visible title, text and sure label, all set by the caller. Sure calls
 * Callback.sure and cancel passes the stored code to Callback.cancel. Neither click dismisses the
 * dialog.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.view.View;

/**
 * A titled message (e.g. a new version) with a sure button and a cancel button that reports the
 * compulsory-renewal code.
 */
public class SimpleNewDialog extends TextDialog {
    private Callback mCallback;
    /**
     * Stays 0 unless setCompulsoryRenewalCode is called; it is read at click time, so a code set
     * after show still reaches cancel.
     */
    private int code;

    public SimpleNewDialog(Context context) {
        super(context);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setSureText(String text) {
        btnSure.setText(text);
    }

    public void setCompulsoryRenewalCode(int code) {
        this.code = code;
    }

    public void setmCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    void onSure() {
        if (mCallback != null) mCallback.sure();
    }

    @Override
    void onCancel() {
        if (mCallback != null) mCallback.cancel(code);
    }

    public interface Callback {
        void sure();

        void cancel(int code);
    }
}
