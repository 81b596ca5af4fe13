package com.priroria.wb.common.entity.resp;

/**
 * Live.AnchorLaunch: the call session, its price per minute and chat type (1 video, 2 voice).
 */
public class AnchorLaunchResp {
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
