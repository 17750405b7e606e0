/*
 * A TextDialog whose text and two button labels the caller sets. Sure goes to Callback.sure and
 * cancel goes to Callback.cancel with type 1. Neither click dismisses the dialog, so the callback
 * must.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;

/**
 * A question with a cancel and a sure button; cancel reports type 1.
 */
public class SimpleDialog extends TextDialog {
    /**
     * Null until setmCallback is called; clicks before that do nothing.
     */
    private Callback mCallback;

    public SimpleDialog(Context context) {
        super(context);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setCancenText(String text) {
        btnCancel.setText(text);
    }

    public void setSureText(String text) {
        btnSure.setText(text);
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
        if (mCallback != null) mCallback.cancel(1);
    }

    public interface Callback {
        void sure();

        void cancel(int type);
    }
}
