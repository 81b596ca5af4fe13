// Stand-in for OPPO's (heytap) PushManager: push is supported only on OPPO, OnePlus and realme devices.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;

public class PushManager {
    private PushManager() {
    }

    public static boolean isSupportPush(Context context) {
        return isHeytapBrand(Build.BRAND) || isHeytapBrand(Build.MANUFACTURER);
    }

    private static boolean isHeytapBrand(String name) {
        return "oppo".equalsIgnoreCase(name) || "oneplus".equalsIgnoreCase(name) || "realme".equalsIgnoreCase(name);
    }
}
