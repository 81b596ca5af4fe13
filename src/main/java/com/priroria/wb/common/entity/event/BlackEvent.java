/*
 * Event object carrying a target user id and an int black flag, set through the constructor and
 * still changeable later through setters.
 */
package com.priroria.wb.common.entity.event;

public class BlackEvent {
    private String mToUid;
    private int mIsBlack;

    public BlackEvent(String toUid, int isBlack) {
        this.mToUid = toUid;
        this.mIsBlack = isBlack;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    public int getIsBlack() {
        return mIsBlack;
    }

    public void setIsBlack(int mIsBlack) {
        this.mIsBlack = mIsBlack;
    }
}
