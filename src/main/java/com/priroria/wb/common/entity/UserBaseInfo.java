/*
 * Mirrors the User.GetBaseInfo payload and is read by field name, since no field carries a
 * SerializedName annotation. The outer object groups the profile with the photo, video, gift and
 * dynamic lists, and the nested UserBeant holds the profile itself. Both are Serializable, so the
 * whole page, or just the profile, can be stored or passed on as one object. No field has a
 * default: anything the server leaves out stays null. Each getter returns the list it holds, not a
 * copy.
 */
package com.priroria.wb.common.entity;

import com.priroria.wb.common.entity.resp.base.PhotoBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's page from User.GetBaseInfo: profile, photos, videos, gifts and a page of
 * dynamics.
 */
public class UserBaseInfo implements Serializable {
    /**
     * Null when the reply carries no info object; callers reading profile fields must check for
     * it.
     */
    UserBeant info;
    List<PhotoBean> photos;
    List<VideoBean> videos;
    Gift gift;
    /**
     * Holds only the page the server sent; nothing here fetches more.
     */
    List<DynamicItem> dynamics;

    public UserBeant getInfo() {
        return info;
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public Gift getGift() {
        return gift;
    }

    public List<DynamicItem> getDynamics() {
        return dynamics;
    }

    /**
     * A user's profile as the user lists and the profile calls send it; also cached whole by
     * Tools.saveInfo. All values are strings; flags are "1" for yes.
     */
    public static class UserBeant implements Serializable {
        /**
         * Every value, numbers included, is a String, so callers compare flags with "1" and parse
         * counts themselves. A missing key leaves null, not "0" or an empty string.
         */
        String id;
        String user_nickname;
        String user_login;
        String avatar;
        String avatar_thumb;
        String thumb;
        //1 男 2 女
        String sex;
        String birthday;
        /**
         * birthday and age both come from the server; neither is derived from the other here.
         */
        String age;
        String height;
        String weight;
        String constellation;
        String wechat;
        String province;
        String city;
        String signature;
        //逗号分隔
        String needs;
        /**
         * isvip and vip_endtime both have setters, so the held profile can be updated together;
         * nothing here keeps the two consistent.
         */
        String isvip;
        String vip_endtime;
        String isauth;
        String real_person_auth;
        /**
         * These three switches have setters, so the held profile can be changed in place after a
         * settings change.
         */
        String isdisturb;
        String isvoice;
        String isvideo;
        String level_anchor;
        /**
         * coin, fans, follows and visitors are read-only here, as the server sent them.
         */
        String coin;
        String fans;
        String follows;
        String visitors;
        //我是否关注了对方
        String u2t;
        String isblack;
        /**
         * Null when the server sends no labels, not an empty list.
         */
        List<FigureLabel> label_list;

        public String getId() {
            return id;
        }

        /**
         * Together with the nickname and avatar setters below, this lets an edited profile be
         * written back into the held object.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        /**
         * Has only a getter; the login name is never changed locally.
         */
        public String getUser_login() {
            return user_login;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_thumb() {
            return avatar_thumb;
        }

        public void setAvatar_thumb(String avatar_thumb) {
            this.avatar_thumb = avatar_thumb;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getWechat() {
            return wechat;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getSignature() {
            return signature;
        }

        public String getNeeds() {
            return needs;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getVip_endtime() {
            return vip_endtime;
        }

        public void setVip_endtime(String vip_endtime) {
            this.vip_endtime = vip_endtime;
        }

        public String getIsauth() {
            return isauth;
        }

        public void setIsauth(String isauth) {
            this.isauth = isauth;
        }

        public String getReal_person_auth() {
            return real_person_auth;
        }

        public void setReal_person_auth(String real_person_auth) {
            this.real_person_auth = real_person_auth;
        }

        public String getIsdisturb() {
            return isdisturb;
        }

        public void setIsdisturb(String isdisturb) {
            this.isdisturb = isdisturb;
        }

        public String getIsvoice() {
            return isvoice;
        }

        public void setIsvoice(String isvoice) {
            this.isvoice = isvoice;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public String getLevel_anchor() {
            return level_anchor;
        }

        public String getCoin() {
            return coin;
        }

        public String getFans() {
            return fans;
        }

        public String getFollows() {
            return follows;
        }

        public String getVisitors() {
            return visitors;
        }

        public String getU2t() {
            return u2t;
        }

        /**
         * Lets the held profile reflect a follow or unfollow without a refetch, like setIsblack
         * below.
         */
        public void setU2t(String u2t) {
            this.u2t = u2t;
        }

        public String getIsblack() {
            return isblack;
        }

        public void setIsblack(String isblack) {
            this.isblack = isblack;
        }

        public List<FigureLabel> getLabel_list() {
            return label_list;
        }
    }
}
