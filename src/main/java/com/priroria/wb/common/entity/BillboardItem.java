package com.priroria.wb.common.entity;

import java.io.Serializable;

/**
 * One of the top three of a billboard strip on the home tab.
 */
public class BillboardItem implements Serializable {
    String avatar;

    public String getAvatar() {
        return avatar;
    }
}
