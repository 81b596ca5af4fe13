package com.priroria.wb.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats.
 */
public class DateFormatUtil {

    /**
     * "yyyyMMdd", e.g. 20240131 (upload folder names). Shared instance: use from one thread at a time.
     */
    public static final SimpleDateFormat sYyyyMMddFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * "yyyy-MM-dd", e.g. 2000-01-31.
     */
    public static String getyyyy_MM_dd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
