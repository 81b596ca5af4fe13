/*
 * A plain holder for one system notice whose fields are filled from the response; it has getters
 * and no setters.
 */
package com.priroria.wb.im.entity;

/**
 * One system notice from Im.GetSysNotice.
 */
public class SystemMessageBean {
    String id;
    String title;
    String content;
    String addtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
