/*
 * Base for the dialogs in this package. It inflates dialog_normal without a window title, binds
 * the title, text and two button views, and routes button clicks to the abstract onCancel and
 * onSure. Subclasses adjust the views after super returns and implement both hooks. setTitleText
 * also makes the title visible.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A dialog of a title, a text and a cancel and a sure button (layout dialog_normal).
 */
abstract class TextDialog extends Dialog {
    protected final TextView tvTitle;
    protected final TextView tvText;
    protected final TextView btnCancel;
    protected final TextView btnSure;

    TextDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvText = (TextView) findViewById(R.id.tv_dialog_text);
        btnCancel = (TextView) findViewById(R.id.btn_dialog_cancel);
        btnSure = (TextView) findViewById(R.id.btn_dialog_sure);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
    }

    void setTitleText(int resId) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(resId);
    }

    abstract void onSure();

    abstract void onCancel();
}
