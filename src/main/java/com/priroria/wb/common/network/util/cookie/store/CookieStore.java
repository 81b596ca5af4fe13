package com.priroria.wb.common.network.util.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * <p>描述：定义Cookie各种姿势存取外部接口</p>
 * <p>1.提供Cokkie的CRUD方法</p>
 * <p>2.cookie的保存，删除实体</p>
 */

public interface CookieStore {
    /**
     * 保存url对应所有cookie
     */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /**
     * 保存url对应的单个cookie
     */
    void saveCookie(HttpUrl url, Cookie cookie);

    /**
     * 加载url所有的cookie
     */
    List<Cookie> loadCookie(HttpUrl url);

    /**
     * 获取url对应的所有cookie
     */
    List<Cookie> getCookie(HttpUrl url);

    /**
     * 获取所有的Cookie
     */
    List<Cookie> getAllCookie();

    /**
     * 移除url对应的所有Cookie
     */
    boolean removeCookie(HttpUrl url);

    /**
     * 移除url对应的单个Cookie
     */
    boolean removeCookie(HttpUrl url, Cookie cookie);

    /**
     * 移除所有的cookie
     */
    boolean removeAllCookie();
}
