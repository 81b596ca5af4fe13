package com.priroria.wb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's gift cabinet: nums is the number of gifts received, list the kinds received.
 */
public class Gift implements Serializable {
    String nums;
    String total;
    List<GiftObj> list;

    public String getNums() {
        return nums;
    }

    public String getTotal() {
        return total;
    }

    public List<GiftObj> getList() {
        return list;
    }

    /**
     * One kind of gift and how many of it were received.
     */
    public static class GiftObj implements Serializable {
        String thumb;
        String name;
        String total_nums;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getTotal_nums() {
            return total_nums;
        }
    }
}
