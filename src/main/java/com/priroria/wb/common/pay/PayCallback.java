/*
 * Reports only whether a payment succeeded or failed, with no details.
 */
package com.priroria.wb.common.pay;

public interface PayCallback {
    void onSuccess();

    void onFailed();
}
