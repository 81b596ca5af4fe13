/*
 * Wraps a single QTempKeys value behind a getter and setter, and is Serializable.
 */
package com.priroria.wb.common.entity;

import java.io.Serializable;

public class TempKeysWrapp implements Serializable {
    QTempKeys tempKeys;

    public QTempKeys getTempKeys() {
        return tempKeys;
    }

    public void setTempKeys(QTempKeys tempKeys) {
        this.tempKeys = tempKeys;
    }
}
