/*
 * Looks up the device's line number through the telephony service once phone-state permission, or
 * phone-number permission from Android 8.0, is granted. Every failure path gives an empty string,
 * never null.
 */
package com.priroria.wb.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * The device's own phone number.
 */
public class PhoneUtil {

    /**
     * The SIM's line number as the telephony service reports it; "" when there is none or the
     * app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhone(Context context) {
        if (context == null || !canReadNumber(context)) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            // The service can return null, which becomes "" like the other failure cases.
            String number = tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            // A denial at call time still gives "" rather than throwing to the caller.
            return "";
        }
    }

    private static boolean canReadNumber(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // READ_PHONE_NUMBERS exists only from API 26 (O), so it is checked only there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
                == PackageManager.PERMISSION_GRANTED;
    }
}
