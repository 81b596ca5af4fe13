/*
 * Carries three lists, one of MiFriendItem entries and two of BillboardItem entries, read and
 * written through plain accessors with no checks.
 */
package com.priroria.wb.common.entity;

import java.io.Serializable;
import java.util.List;

public class HomeHotResponse implements Serializable {
    /**
     * The fields are package-private, so code in this package can reach them directly; each stays
     * null until set.
     */
    List<MiFriendItem> list;
    List<BillboardItem> profittop;
    List<BillboardItem> consumetop;

    public List<MiFriendItem> getList() {
        return list;
    }

    public void setList(List<MiFriendItem> list) {
        this.list = list;
    }

    public List<BillboardItem> getProfittop() {
        return profittop;
    }

    public void setProfittop(List<BillboardItem> profittop) {
        this.profittop = profittop;
    }

    public List<BillboardItem> getConsumetop() {
        return consumetop;
    }

    public void setConsumetop(List<BillboardItem> consumetop) {
        this.consumetop = consumetop;
    }
}
