/*
 * A lazily created single instance reads the screen height in px from the system display metrics.
 */
package com.priroria.wb.common.util;

import android.content.res.Resources;

/**
 * Screen size in px.
 */
public class ScreenDimenUtil {

    private static ScreenDimenUtil sInstance;

    private ScreenDimenUtil() {
    }

    public static ScreenDimenUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenDimenUtil();
        }
        return sInstance;
    }

    public int getScreenHeight() {
        // System resources are used, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
