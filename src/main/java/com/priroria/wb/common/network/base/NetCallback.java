/*
 * Two-way result contract: onSuccess gets the payload, and onFailure gets a numeric code and a
 * message.
 */
package com.priroria.wb.common.network.base;

public interface NetCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
