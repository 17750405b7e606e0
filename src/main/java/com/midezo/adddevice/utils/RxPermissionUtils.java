/*
 * Requests READ_PHONE_STATE through RxPermissions and hands the result to a listener.
 */
package com.midezo.adddevice.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class RxPermissionUtils {

    /** Asks for the phone-state permission; the listener learns whether it was granted. */
    @SuppressLint("CheckResult")
    public static void requestrReadPhoneStatePermission(Activity activity, final OnPermisstionRejectListener listener) {
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> listener.onPermissionReject(granted));
    }

    public interface OnPermisstionRejectListener {
        void onPermissionReject(boolean hasPermission);
    }
}
