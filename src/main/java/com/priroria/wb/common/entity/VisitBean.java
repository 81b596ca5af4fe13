package com.priroria.wb.common.entity;

/**
 * One visit to the signed-in user's page: id is the visitor's uid, visitor_id the visit record that
 * User.BuyViewVisitor unlocks; is_buy_visitor "1" once it is unlocked.
 */
public class VisitBean {
    String id;
    String visitor_id;
    String is_buy_visitor;
    String user_nickname;
    String avatar;
    String datetime;

    public String getId() {
        return id;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public String getIs_buy_visitor() {
        return is_buy_visitor;
    }

    public void setIs_buy_visitor(String is_buy_visitor) {
        this.is_buy_visitor = is_buy_visitor;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDatetime() {
        return datetime;
    }
}
