/*
 * Keeps the user's agreement flag in its own preference file, "app_config2", so Tools.clear() does
 * not reset it; the flag reads false until it is saved.
 */
package com.priroria.wb.common.util;

import com.blankj.utilcode.util.SPUtils;

public class Tools2 {
    private static SPUtils mSpUtils;
    public static SPUtils getSpUtils() {
        if (mSpUtils == null) {
            mSpUtils = SPUtils.getInstance("app_config2");
        }
        return mSpUtils;
    }

    public static boolean getAgreexy() {
        return getSpUtils().getBoolean("agree_xy", false);
    }

    public static void saveAgreexy(boolean agreed) {
        getSpUtils().put("agree_xy", agreed, true);
    }

}
