/*
 * Turns a string into the hex form of the MD5 digest of its UTF-8 bytes.
 */
package com.priroria.wb.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 32 lower-case hex digits; null is hashed as "".
     */
    public static String getMD5(String source) {
        if (source == null) {
            source = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two characters, high nibble first; & 0x0f drops the sign bits
                // that >> copies in, so byte -1 (0xff) gives "ff" instead of an index outside HEX.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so that callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
