/*
 * Shows short toasts: a string through MyApplication's context, or a string resource through a
 * given context.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

public class ToastUtil {

    public static void toastShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
