/*
 * Builds and shows a MaterialDialog with a title, content and positive and negative buttons,
 * handing each button's click to its callback. Nothing is returned, so the caller cannot dismiss
 * the dialog later.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static void showNormalDialog(Context context, String title, String content, String sureText, String cancelText,
                                        MaterialDialog.SingleButtonCallback sure, MaterialDialog.SingleButtonCallback cancel) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(sureText)
                .negativeText(cancelText)
                .onPositive(sure)
                .onNegative(cancel)
                .show();
    }
}
