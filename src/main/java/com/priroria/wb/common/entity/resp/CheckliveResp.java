package com.priroria.wb.common.entity.resp;

/**
 * Live.Checklive: the call session, its price per minute and chat type (1 video, 2 voice).
 */
public class CheckliveResp {
    String showid;
    String total;
    String type;

    public String getShowid() {
        return showid;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }
}
