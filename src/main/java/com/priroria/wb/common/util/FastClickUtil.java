package com.priroria.wb.common.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps. A tap counts as fast when it comes within the interval after the
 * last tap that was let through; only taps let through restart the interval.
 */
public class FastClickUtil {

    private static final int MIN_DELAY_TIME = 1000;
    private static final int MIN_DELAY_TIME2 = 2000;

    private static long sLastClickTime = -MIN_DELAY_TIME;
    private static long sLastClickTime2 = -MIN_DELAY_TIME2;

    /**
     * True when called again within 1000 ms of the last accepted call.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Same as isFastClick with a 2000 ms interval and its own clock.
     */
    public static synchronized boolean isFastClick2() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime2 < MIN_DELAY_TIME2) {
            return true;
        }
        sLastClickTime2 = now;
        return false;
    }
}
