package com.priroria.wb.milian.entity.bean.event;

/**
 * Posted when the signed-in user deleted one of their videos; id is the deleted video's id.
 */
public class VideoRemoveEvent {
    private final String id;

    public VideoRemoveEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
