/*
 * Abstract single-method callback handing one value of type T to subclasses.
 */
package com.priroria.wb.common.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T bean);
}
