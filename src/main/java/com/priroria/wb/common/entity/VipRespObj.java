/*
 * Groups VIP status, payment settings and two lists in one holder with plain accessors and no
 * validation. It does not implement Serializable, so it cannot be passed where a Serializable is
 * required.
 */
package com.priroria.wb.common.entity;

import com.priroria.wb.common.bean.CoinPayBean;
import com.priroria.wb.common.bean.VipCoinBean;

import java.util.List;

public class VipRespObj {
    /**
     * isvip and endtime stay Strings, so callers compare or parse them as text; no conversion
     * happens here.
     */
    String isvip;
    String endtime;
    /**
     * aliapp_partner, aliapp_seller_id, aliapp_key and wx_appid are stored as received and exposed
     * unchanged through snake_case accessors.
     */
    String aliapp_partner;
    String aliapp_seller_id;
    String aliapp_key;
    String wx_appid;
    /**
     * paylist and list hold different bean types; either is null until its setter runs.
     */
    List<CoinPayBean> paylist;
    List<VipCoinBean> list;

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public List<CoinPayBean> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<CoinPayBean> paylist) {
        this.paylist = paylist;
    }

    public List<VipCoinBean> getList() {
        return list;
    }

    public void setList(List<VipCoinBean> list) {
        this.list = list;
    }
}
