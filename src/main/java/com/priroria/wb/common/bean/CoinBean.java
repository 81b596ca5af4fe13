package com.priroria.wb.common.bean;

/**
 * One coin recharge package of Charge.GetBalance: its id, the coins it buys and its price in yuan.
 */
public class CoinBean {
    String id;
    String coin;
    String money;

    public String getId() {
        return id;
    }

    public String getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }
}
