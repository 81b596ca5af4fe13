/*
 * Holds one content string behind a plain getter and setter.
 */
package com.priroria.wb.milian.entity;

public class ContentObj {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
