package com.priroria.wb.milian.entity.event;

/**
 * A dynamic was deleted; lists showing it drop the row.
 */
public class DynamicRemoveEvent {
    private final String dynamicId;

    public DynamicRemoveEvent(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
