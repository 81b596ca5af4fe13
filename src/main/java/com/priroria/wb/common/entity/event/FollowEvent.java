/*
 * Event carrying a target user id and an attention flag, both Strings, set at construction and
 * still changeable through setters; unlike BlackEvent, its flag is a String rather than an int.
 */
package com.priroria.wb.common.entity.event;

public class FollowEvent {
    private String mToUid;
    private String mIsAttention;

    public FollowEvent(String toUid, String isAttention) {
        this.mToUid = toUid;
        this.mIsAttention = isAttention;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    public String getIsAttention() {
        return mIsAttention;
    }

    public void setIsAttention(String mIsAttention) {
        this.mIsAttention = mIsAttention;
    }
}
