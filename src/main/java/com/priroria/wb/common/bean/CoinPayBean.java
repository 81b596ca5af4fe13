package com.priroria.wb.common.bean;

/**
 * One payment channel offered by the server (Vip.MyVip / Charge.GetBalance paylist): its id is the
 * typeId handed to PayPresenter.pay.
 */
public class CoinPayBean {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
