/*
 * Reads a string-array resource through the given context's resources.
 */
package com.midezo.deviceinfo.utils;

import android.content.Context;

public class UIUtils {
    public static String[] getStringArray(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }
}
