/*
 * Holds a coin string, two bean lists and several aliapp and wx string settings as plain mutable
 * state. Every getter returns its field as is and every setter overwrites it, with no checks or
 * derived values.
 */
package com.priroria.wb.common.bean;

import java.util.List;

public class BalanceObj {
    /**
     * Fields are package-private and start null, so code in the same package can read or write
     * them without going through the accessors.
     */
    String coin;
    /**
     * The setter stores the caller's list reference and the getter hands that same reference back,
     * so changes made through either are seen by both.
     */
    List<CoinPayBean> paylist;
    List<CoinBean> rules;
    String aliapp_partner;
    String aliapp_seller_id;
    String aliapp_key;
    String wx_appid;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<CoinPayBean> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<CoinPayBean> paylist) {
        this.paylist = paylist;
    }

    public List<CoinBean> getRules() {
        return rules;
    }

    public void setRules(List<CoinBean> rules) {
        this.rules = rules;
    }

    public String getAliapp_partner() {
        return aliapp_partner;
    }

    public void setAliapp_partner(String aliapp_partner) {
        this.aliapp_partner = aliapp_partner;
    }

    public String getAliapp_seller_id() {
        return aliapp_seller_id;
    }

    public void setAliapp_seller_id(String aliapp_seller_id) {
        this.aliapp_seller_id = aliapp_seller_id;
    }

    public String getAliapp_key() {
        return aliapp_key;
    }

    public void setAliapp_key(String aliapp_key) {
        this.aliapp_key = aliapp_key;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }
}
