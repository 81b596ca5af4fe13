/*
 * Base list entry for an adapter that shows several item types, keyed by the two constants below.
 */
package com.priroria.wb.common.entity.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultipleItem implements MultiItemEntity , Serializable {

    @Override
    public int getItemType() {
        // 0 matches neither constant below.
        return 0;
    }

    public static final int DYNAMIC_ITEM = 2;
    public static final int MI_FRIEND_ITEM = 1;
}
