package com.priroria.wb.common.entity.resp.base;

import java.io.Serializable;

/**
 * An uploaded file: its id on the server and its URL.
 */
public class FileResponse implements Serializable {
    String id;
    String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
