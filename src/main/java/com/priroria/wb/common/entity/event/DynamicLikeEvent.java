/*
 * Pairs a dynamicid String with a LikeItem holding a like flag and count; it has no constructor
 * arguments, so both fields stay null until their setters run.
 */
package com.priroria.wb.common.entity.event;

import com.priroria.wb.common.entity.LikeItem;

import java.io.Serializable;

public class DynamicLikeEvent implements Serializable{

    String dynamicid;
    LikeItem likeItem;

    public LikeItem getLikeItem() {
        return likeItem;
    }

    public void setLikeItem(LikeItem likeItem) {
        this.likeItem = likeItem;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }
}
