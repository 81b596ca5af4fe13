package com.priroria.wb.common.entity.resp.base;

/**
 * A video on a user's page: url is its cover image, href the video itself.
 */
public class VideoBean extends FileResponse {
    String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
