/*
 * Builds MaterialDialog confirmation, progress and message dialogs. The resource-id overloads
 * resolve their strings through the context and pass them down a chain. Each overload ends in the
 * seven-argument form, which adds the fixed default button labels and builds the dialog.
 */
package com.midezo.deviceinfo.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    public static void showNormalDialog(Context context, int titleRes, int contentRes, MaterialDialog.SingleButtonCallback sure, MaterialDialog.SingleButtonCallback cancel) {
        showNormalDialog(context, context.getString(titleRes), context.getString(contentRes), sure, cancel);
    }

    public static void showNormalDialog(Context context, int titleRes, String content, MaterialDialog.SingleButtonCallback sure, MaterialDialog.SingleButtonCallback cancel) {
        showNormalDialog(context, context.getString(titleRes), content, sure, cancel);
    }

    /**
     * The default labels are fixed strings, not resources, so they stay the same whatever the
     * locale.
     */
    public static void showNormalDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback sure, MaterialDialog.SingleButtonCallback cancel) {
        showNormalDialog(context, title, content, "确定", "取消", sure, cancel);
    }

    /**
     * A null cancel still shows the negative button. It simply gets no callback, while sure is
     * attached unconditionally.
     */
    public static void showNormalDialog(Context context, String title, String content, String sureText, String cancelText, MaterialDialog.SingleButtonCallback sure, MaterialDialog.SingleButtonCallback cancel) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(content)
                .positiveText(sureText).negativeText(cancelText).onPositive(sure);
        if (cancel != null) {
            builder.onNegative(cancel);
        }
        builder.show();
    }

    /**
     * Shows an indeterminate spinner (progress(true, 0)) that back presses and outside touches
     * cannot close, so the caller must keep the returned dialog and dismiss it.
     */
    public static MaterialDialog showCircleProgress(Context context, int contentRes) {
        return new MaterialDialog.Builder(context).content(contentRes).progress(true, 0).cancelable(false).show();
    }

    public static void showTextDialog(Context context, String text) {
        new MaterialDialog.Builder(context).content(text).positiveText("确定").show();
    }
}
