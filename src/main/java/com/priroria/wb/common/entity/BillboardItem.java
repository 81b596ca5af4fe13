package com.priroria.wb.common.entity;

import java.io.Serializable;

/**
 * One of the top three of a billboard strip on the home tab.
 */
public class BillboardItem implements Serializable {
    String uid;
    String avatar;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
