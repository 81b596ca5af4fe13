package com.priroria.wb.common.util;

import android.util.Log;

/**
 * Log shortcut with one fixed tag.
 */
public class L {

    private static final String TAG = "milian";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
