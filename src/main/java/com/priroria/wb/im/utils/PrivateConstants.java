/*
 * Holds compile-time constants for each phone maker's push service: app IDs, keys and a numeric
 * BUZID for each, plus an optional Bugly app ID. PushUtil in this package reads only the Xiaomi ID
 * and key when it registers for push.
 */
package com.priroria.wb.im.utils;

/**
 * These static final String and long values are compile-time constants, so classes that read them
 * inline the values; rebuild those classes after any change.
 */
public class PrivateConstants {

    /**
     * 小米推送相关参数
     */
    public static final String XM_PUSH_APPID  = "YOUR_XM_PUSH_APPID";
    /**
     * PushUtil.init passes the Xiaomi app ID and this key, in that order, to
     * MiPushClient.registerPush on Xiaomi devices.
     */
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
    public static final long   XM_PUSH_BUZID  = 20758;

    /**
     * 华为推送相关参数
     */
    public static final String HW_PUSH_APPID  = "YOUR_HW_PUSH_APPID";
    public static final long   HW_PUSH_BUZID  = 0;

    /**
     * 魅族推送相关参数
     */
    public static final String MZ_PUSH_APPID  = "";
    public static final String MZ_PUSH_APPKEY = "";
    public static final long   MZ_PUSH_BUZID  = 0;

    /**
     * OPPO推送相关参数
     */
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY  = "YOUR_OPPO_PUSH_APPKEY";
    /**
     * PushUtil reads none of the OPPO values; on other brands it only calls the OPPO support
     * check.
     */
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";
    public static final long   OPPO_PUSH_BUZID  = 20759;

    /**
     * VIVO推送相关参数
     */
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";
    public static final long   VIVO_PUSH_BUZID = 0;

    /**
     * FCM 推送相关参数
     */
    public static final long   GOOGLE_FCM_PUSH_BUZID = 0;

    /**
    * Bugly 应用 ID，非必填
    */
    public static final String BUGLY_APPID = "";
}
