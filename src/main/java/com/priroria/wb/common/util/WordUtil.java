/*
 * Looks up string resources through a Resources instance captured once from CommonAppContext when
 * the class loads.
 */
package com.priroria.wb.common.util;

import android.content.res.Resources;

import com.priroria.wb.common.CommonAppContext;

//这个类是为了统一的访问资源类 拿到字符串

public class WordUtil {
    /**
     * Initialized at class load, so CommonAppContext.commonAppContext must already be set before
     * WordUtil is first used.
     */
    private static Resources sResources = CommonAppContext.commonAppContext.getResources();

    public static String getString(int stringId) {
        return sResources.getString(stringId);
    }
}
