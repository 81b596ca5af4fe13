/*
 * Pairs a like flag, kept as a String, with an int count; nums is 0 until set.
 */
package com.priroria.wb.common.entity;

import java.io.Serializable;

public class LikeItem implements Serializable {
    String islike;
    int nums;

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
