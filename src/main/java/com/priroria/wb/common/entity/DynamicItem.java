package com.priroria.wb.common.entity;

import com.priroria.wb.common.entity.base.MultipleItem;

import java.io.Serializable;
import java.util.List;

/**
 * One dynamic (post): type "1" has images in thumbs, type "2" a video (href, cover video_thumb).
 * likes and comments are counts as text; islike is "1" when the signed-in user liked it.
 */
public class DynamicItem extends MultipleItem {
    String id;
    String uid;
    String type;
    String title;
    String city;
    String datetime;
    List<String> thumbs;
    String video_thumb;
    String href;
    //话题，逗号分隔
    String talk;
    String likes;
    String comments;
    String islike;
    UserinfoBean userinfo;

    public DynamicItem() {
    }

    /**
     * Used by the sample list of DynamicListFragment.getList(); the arguments are not kept.
     */
    public DynamicItem(int type, int index) {
    }

    @Override
    public int getItemType() {
        return DYNAMIC_ITEM;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * Image URLs. Raw, as callers take it both as List&lt;String&gt; and as List&lt;Object&gt;.
     */
    @SuppressWarnings("rawtypes")
    public List getThumbs() {
        return thumbs;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public String getHref() {
        return href;
    }

    public String getTalk() {
        return talk;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * The author.
     */
    public static class UserinfoBean implements Serializable {
        String id;
        String avatar;
        String user_nickname;
        String age;
        //1 男 2 女
        String sex;
        String isvip;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getIsvip() {
            return isvip;
        }
    }
}
