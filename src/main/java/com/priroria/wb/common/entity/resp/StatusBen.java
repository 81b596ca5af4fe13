package com.priroria.wb.common.entity.resp;

/**
 * Live.Checkstatus: "1" when the caller places the call as anchor, else as audience.
 */
public class StatusBen {
    String status;

    public String getStatus() {
        return status;
    }
}
