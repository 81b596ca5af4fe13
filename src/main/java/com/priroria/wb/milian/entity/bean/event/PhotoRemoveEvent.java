package com.priroria.wb.milian.entity.bean.event;

/**
 * Posted when the signed-in user deleted one of their photos; id is the deleted photo's id.
 */
public class PhotoRemoveEvent {
    private final String id;

    public PhotoRemoveEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
