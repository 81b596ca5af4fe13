package com.priroria.wb.common.util;

/**
 * Masks parts of numbers for display.
 */
public class StringReplaceUtil {

    /**
     * Keeps the first 3 and last 4 characters and replaces each one between with '*', e.g.
     * 13812345678 → 138****5678. Null or input of 7 characters or fewer is returned as it is.
     */
    public static String idCardReplaceWithStar(String idCard) {
        if (idCard == null || idCard.length() <= 7) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.length());
        sb.append(idCard, 0, 3);
        for (int i = 3; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(idCard.substring(idCard.length() - 4));
        return sb.toString();
    }
}
