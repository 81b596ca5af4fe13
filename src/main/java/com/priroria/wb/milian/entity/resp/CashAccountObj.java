/*
 * Holds one payout account from the response. type is an int to be compared with the three TYPE_
 * constants, and the other fields are strings.
 */
package com.priroria.wb.milian.entity.resp;

/**
 * One payout account of "Cash.GetUserAccountList": type 1 Alipay, 2 WeChat, 3 bank card.
 */
public class CashAccountObj {
    public static final int TYPE_ALI = 1;
    public static final int TYPE_WX = 2;
    public static final int TYPE_BANK = 3;

    String id;
    /**
     * Matches TYPE_ALI, TYPE_WX or TYPE_BANK above; nothing here checks any other value.
     */
    int type;
    String account;
    String name;
    String account_bank;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAccount_bank() {
        return account_bank;
    }
}
