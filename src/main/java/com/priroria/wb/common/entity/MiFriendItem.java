/*
 * Holds one user card of the home grid as parsed from the server, with every field kept as text.
 * getItemType returns MI_FRIEND_ITEM, so code handling MultipleItem lists can tell this row apart
 * from types such as DynamicItem.
 */
package com.priroria.wb.common.entity;

import com.priroria.wb.common.entity.base.MultipleItem;

/**
 * One user of the home grid ("Home.GetHot" list). Flags are "1" when set; sex is "0", "1" or "2".
 */
public class MiFriendItem extends MultipleItem {
    /**
     * A key the server omits stays null rather than "0", so flag checks should compare with "1".
     */
    String id;
    String sex;
    String user_nickname;
    String thumb;
    String age;
    String city;
    String isvip;
    String isauth;
    String is_attention;
    String real_person_auth;
    String is_new_user;

    @Override
    public int getItemType() {
        return MI_FRIEND_ITEM;
    }

    public String getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getIsauth() {
        return isauth;
    }

    public String getIs_attention() {
        return is_attention;
    }

    /**
     * The only setter, so the held item can be updated after a follow change without reloading the
     * list.
     */
    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getReal_person_auth() {
        return real_person_auth;
    }

    public String getIs_new_user() {
        return is_new_user;
    }
}
