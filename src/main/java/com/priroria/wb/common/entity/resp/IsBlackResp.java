/*
 * Holds a single isblack flag as a String, read and written through accessors.
 */
package com.priroria.wb.common.entity.resp;

public class IsBlackResp {
    String isblack;

    public String getIsblack() {
        return isblack;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }
}
