package com.priroria.wb.milian.entity;

/**
 * One row of a billboard ("Home.ConsumeList" / "Home.ProfitList"): the user and the coins counted.
 */
public class ListBean {
    String uid;
    String avatar;
    String user_nickname;
    String total;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getTotal() {
        return total;
    }
}
