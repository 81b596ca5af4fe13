/*
 * Mirrors the User.GetUserHome payload, read by field name, for another user's page as seen by the
 * viewer. Unlike UserBaseInfo it is not Serializable, so it cannot go into an Intent extra as it
 * stands. photo_num, video_num and dynamic_num arrive separately from the lists, so they need not
 * equal the list sizes. The lists are returned as held, and any key the server omits stays null.
 */
package com.priroria.wb.common.entity;

import com.priroria.wb.common.entity.resp.base.PhotoBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;

import java.util.List;

/**
 * Another user's page from User.GetUserHome: profile, photos, videos, gift summary, one page of
 * dynamics and the three counts.
 */
public class UserHomeInfo {
    /**
     * Null when the reply has no info object.
     */
    Info info;
    List<PhotoBean> photos;
    List<VideoBean> videos;
    Gift gift;
    List<DynamicItem> dynamics;
    /**
     * Totals kept as text; parse them before doing arithmetic with them.
     */
    String photo_num;
    String video_num;
    String dynamic_num;

    public Info getInfo() {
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

    public String getPhoto_num() {
        return photo_num;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getDynamic_num() {
        return dynamic_num;
    }

    /**
     * The profile as seen by the viewer: isattent / isblack say whether the viewer follows /
     * blocks this user, look_wechat "1" whether the viewer has unlocked the WeChat id.
     */
    public static class Info {
        /**
         * All values are strings, with flags compared against "1" by callers.
         */
        String id;
        String user_nickname;
        String thumb;
        String sex;
        String age;
        String isvip;
        String isauth;
        String real_person_auth;
        String isdisturb;
        String isattent;
        String isblack;
        String signature;
        /**
         * l_city and city are separate keys; nothing here chooses between them.
         */
        String l_city;
        String fans;
        String height;
        String weight;
        String constellation;
        String city;
        /**
         * Kept as the server formats it; it is not parsed into a time here.
         */
        String last_online_time;
        String wechat;
        String look_wechat;
        String level_anchor;
        List<FigureLabel> label_list;

        public String getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLevel_anchor() {
            return level_anchor;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getIsvip() {
            return isvip;
        }

        public String getIsauth() {
            return isauth;
        }

        public String getReal_person_auth() {
            return real_person_auth;
        }

        public String getIsdisturb() {
            return isdisturb;
        }

        public String getIsattent() {
            return isattent;
        }

        /**
         * With setIsblack, this lets a follow or block change show on the held page without
         * reloading it.
         */
        public void setIsattent(String isattent) {
            this.isattent = isattent;
        }

        public String getIsblack() {
            return isblack;
        }

        public void setIsblack(String isblack) {
            this.isblack = isblack;
        }

        public String getSignature() {
            return signature;
        }

        public String getL_city() {
            return l_city;
        }

        public String getFans() {
            return fans;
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

        public String getCity() {
            return city;
        }

        public String getLast_online_time() {
            return last_online_time;
        }

        public String getWechat() {
            return wechat;
        }

        /**
         * Paired with setLook_wechat, so after an unlock both the id and its "1" flag can be
         * stored in the held profile.
         */
        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getLook_wechat() {
            return look_wechat;
        }

        public void setLook_wechat(String look_wechat) {
            this.look_wechat = look_wechat;
        }

        public List<FigureLabel> getLabel_list() {
            return label_list;
        }
    }
}
