/*
 * Shows short or long toasts through the application context that MyApplication holds, so callers
 * need no Context. As with any Toast, the calling thread must have a Looper.
 */
package com.midezo.deviceinfo.utils;

import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

public class ToastUtil {
    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
