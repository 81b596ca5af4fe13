/*
 * Returns true exactly when the throwable is a CustomException or a subclass of it. A null
 * argument yields false.
 */
package com.priroria.wb.common.network.exception;

/**
 * Description: 异常逻辑types
 */
public class ExceptonUtil {

    public static boolean isInterceptException(Throwable e) {
        if (e instanceof CustomException) {
            return true;
        }
        return false;
    }

}
