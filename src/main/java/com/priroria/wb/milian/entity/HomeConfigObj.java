package com.priroria.wb.milian.entity;

import java.io.Serializable;

/**
 * App configuration from Home.GetConfig: the current version name, its notes and download URL.
 */
public class HomeConfigObj implements Serializable {
    String apk_ver;
    String apk_des;
    String apk_url;

    public String getApk_ver() {
        return apk_ver;
    }

    public String getApk_des() {
        return apk_des;
    }

    public String getApk_url() {
        return apk_url;
    }
}
