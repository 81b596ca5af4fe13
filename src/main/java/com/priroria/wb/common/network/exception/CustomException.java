package com.priroria.wb.common.network.exception;

import java.io.IOException;

/**
 * A request error whose message has already been dealt with: the observers skip their toast for it
 * but still report onFailure(-1, message). An IOException, so an OkHttp interceptor or a Retrofit
 * converter may throw it and it reaches the observer's onError.
 */
public class CustomException extends IOException {

    public CustomException(String msg) {
        super(msg);
    }

    public static boolean isCustomException(Throwable e) {
        return e instanceof CustomException;
    }
}
