/*
 * Holds one String named check behind a getter and setter, and is Serializable.
 */
package com.priroria.wb.common.entity.resp;

import java.io.Serializable;

public class CheckObj implements Serializable {
    String check;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
