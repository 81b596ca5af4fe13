/*
 * Pairs a coin amount, kept as a String, with a list of ChatGiftBean entries; it is not
 * Serializable, and both fields stay null until set.
 */
package com.priroria.wb.common.entity.resp;

import com.priroria.wb.common.entity.ChatGiftBean;

import java.util.List;

public class GetGiftResp {
    String coin;
    List<ChatGiftBean> list;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<ChatGiftBean> getList() {
        return list;
    }

    public void setList(List<ChatGiftBean> list) {
        this.list = list;
    }
}
