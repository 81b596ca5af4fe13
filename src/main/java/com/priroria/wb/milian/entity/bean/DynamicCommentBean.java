package com.priroria.wb.milian.entity.bean;

import com.priroria.wb.common.entity.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a dynamic, or a reply to one (commentid is then the top-level comment's id).
 * type "1" is a voice comment (voiceLink, voiceDuration in whole seconds). A top-level comment
 * carries its first reply in replylist and the count of all its replies in replys.
 * The node fields are kept on the client only: the replies loaded later by expanding are in
 * childList and point back to their top-level comment through parentNodeBean.
 */
public class DynamicCommentBean implements Serializable {
    String id;
    String dynamicId;
    String commentid;
    String uid;
    String type;
    String content;
    String voiceLink;
    String voiceDuration;
    String datetime;
    String likes;
    String islike;
    int replys;
    //被回复的用户昵称
    String to_nickname;
    DynamicItem.UserinfoBean userinfo;
    List<DynamicCommentBean> replylist;

    transient boolean parentNode;
    transient DynamicCommentBean parentNodeBean;
    transient List<DynamicCommentBean> childList = new ArrayList<>();
    transient int childPage = 1;

    public String getId() {
        return id;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public int getReplys() {
        return replys;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public DynamicItem.UserinfoBean getUserinfo() {
        return userinfo;
    }

    public boolean isVoice() {
        return "1".equals(type);
    }

    public String getVoiceLink() {
        return voiceLink;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    /**
     * Marks a top-level comment; its embedded first replies then point back to it.
     */
    public void setParentNode(boolean parentNode) {
        this.parentNode = parentNode;
        if (childList == null) {
            childList = new ArrayList<>();
        }
        if (parentNode && replylist != null) {
            for (DynamicCommentBean reply : replylist) {
                reply.setParentNodeBean(this);
            }
        }
    }

    public boolean isParentNode() {
        return parentNode;
    }

    public DynamicCommentBean getParentNodeBean() {
        return parentNodeBean;
    }

    public void setParentNodeBean(DynamicCommentBean parentNodeBean) {
        this.parentNodeBean = parentNodeBean;
    }

    /**
     * The replies sent with the comment (its first one).
     */
    public List<DynamicCommentBean> getReplylist() {
        if (replylist == null) {
            replylist = new ArrayList<>();
        }
        return replylist;
    }

    /**
     * The replies loaded by expanding, in order.
     */
    public List<DynamicCommentBean> getChildList() {
        return childList;
    }

    /**
     * 移除所有子评论 (the loaded ones; the list object stays the same)
     */
    public void removeChild() {
        childList.clear();
    }

    public int getChildPage() {
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }
}
