package com.priroria.wb.milian.entity.bean.event;

/**
 * Posted after a comment or reply was sent: the dynamic and its new comment count.
 */
public class DynamicCommentEvent {
    private final String dynamicId;
    private final String comments;

    public DynamicCommentEvent(String dynamicId, String comments) {
        this.dynamicId = dynamicId;
        this.comments = comments;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getComments() {
        return comments;
    }
}
