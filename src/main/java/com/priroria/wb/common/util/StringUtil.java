package com.priroria.wb.common.util;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Joins the parts in order; a null part is written as "null", as string concatenation does.
     */
    public static String contact(String... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (String s : args) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * Numbers from 10000 up in units of 万 with one decimal, cut not rounded, e.g. 12345 → "1.2万",
     * 10000 → "1万"; smaller numbers as they are.
     */
    public static String toWan(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        long tenths = num / 1000;
        long whole = tenths / 10;
        long decimal = tenths % 10;
        if (decimal == 0) {
            return whole + "万";
        }
        return whole + "." + decimal + "万";
    }
}
