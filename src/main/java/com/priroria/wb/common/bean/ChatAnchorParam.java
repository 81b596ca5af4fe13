/*
 * Carries the anchor-side details of one call. It is Serializable, so it can go into an Intent
 * extra or Bundle as one object. The fields are package-private with plain accessors.
 */
package com.priroria.wb.common.bean;

import java.io.Serializable;

/**
 * A call placed as anchor: the audience called, the session, its price per minute and chat type
 * (1 video, 2 voice).
 */
public class ChatAnchorParam implements Serializable {
    String audienceID;
    String audienceName;
    String audienceAvatar;
    String sessionId;
    /**
     * Price is kept as the server's text and never parsed here.
     */
    String price;
    int chatType;
    /**
     * Has only a setter, so code outside the package cannot read this flag through this class.
     */
    boolean anchorActive;

    public String getAudienceID() {
        return audienceID;
    }

    public void setAudienceID(String audienceID) {
        this.audienceID = audienceID;
    }

    public String getAudienceName() {
        return audienceName;
    }

    public void setAudienceName(String audienceName) {
        this.audienceName = audienceName;
    }

    public String getAudienceAvatar() {
        return audienceAvatar;
    }

    public void setAudienceAvatar(String audienceAvatar) {
        this.audienceAvatar = audienceAvatar;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setAnchorActive(boolean anchorActive) {
        this.anchorActive = anchorActive;
    }
}
