package com.priroria.wb.common.bean;

/**
 * One VIP package of Vip.MyVip: its id, price in yuan and the length it buys (e.g. "1个月").
 */
public class VipCoinBean {
    String id;
    String coin_money;
    String length;

    public String getId() {
        return id;
    }

    public String getCoin_money() {
        return coin_money;
    }

    public String getLength() {
        return length;
    }
}
