package com.priroria.wb.milian.entity;

/**
 * One like received on the user's dynamic or comment: who liked it, when, and what was liked
 * (content is the dynamic's text or the comment's; thumb the dynamic's first image or cover).
 */
public class DynamicLikeItem {
    String dynamicid;
    String avatar;
    String user_nickname;
    String addtime;
    String content;
    String thumb;

    public String getDynamicid() {
        return dynamicid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }
}
