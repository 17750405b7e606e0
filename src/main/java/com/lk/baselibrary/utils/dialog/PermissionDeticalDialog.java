/*
 * A non-cancelable TextDialog with a fixed permission title and text and only the sure button,
 * whose tap calls Callback.sure when a callback is set.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.view.View;

import com.lk.baselibrary.R;

/**
 * Explains the permissions the app is about to ask for.
 */
public class PermissionDeticalDialog extends TextDialog {
    private Callback callback;

    public PermissionDeticalDialog(Context context) {
        super(context);
        setCancelable(false);
        setTitleText(R.string.permission_detail_title);
        tvText.setText(R.string.permission_detail_text);
        // With cancel hidden and setCancelable(false), and onSure not dismissing, the callback
        // owner must close the dialog.
        btnCancel.setVisibility(View.GONE);
        btnSure.setText(R.string.permission_detail_sure);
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
    }

    public interface Callback {
        void sure();
    }
}
