/*
 * Carries the audience-side details of one call and mirrors ChatAnchorParam with the roles
 * swapped. It is Serializable so it can go into an Intent extra or Bundle.
 */
package com.priroria.wb.common.bean;

import java.io.Serializable;

/**
 * A call placed as audience: the anchor called, the session, its price per minute and chat type
 * (1 video, 2 voice).
 */
public class ChatAudienceParam implements Serializable {
    String anchorID;
    String anchorName;
    String anchorAvatar;
    /**
     * Has only a setter; nothing reads the level back through this class.
     */
    int anchorLevel;
    String sessionId;
    /**
     * Kept as the server's text, not parsed to a number.
     */
    String anchorPrice;
    int chatType;
    /**
     * Has only a setter, like anchorLevel.
     */
    boolean audienceActive;

    public String getAnchorID() {
        return anchorID;
    }

    public void setAnchorID(String anchorID) {
        this.anchorID = anchorID;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAnchorPrice() {
        return anchorPrice;
    }

    public void setAnchorPrice(String anchorPrice) {
        this.anchorPrice = anchorPrice;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setAudienceActive(boolean audienceActive) {
        this.audienceActive = audienceActive;
    }
}
