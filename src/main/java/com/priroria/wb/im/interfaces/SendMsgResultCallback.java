/*
 * Single callback that reports whether sending a message succeeded.
 */
package com.priroria.wb.im.interfaces;

public interface SendMsgResultCallback {

    void onSendFinish(boolean success);
}
