/*
 * Holds a single isattent flag as a String, read and written through accessors.
 */
package com.priroria.wb.common.entity.resp;

public class IsattentResponse {
    String isattent;

    public String getIsattent() {
        return isattent;
    }

    public void setIsattent(String isattent) {
        this.isattent = isattent;
    }
}
