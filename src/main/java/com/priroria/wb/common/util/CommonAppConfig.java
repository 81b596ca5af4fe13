package com.priroria.wb.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.priroria.wb.common.CommonAppContext;

import java.io.File;

/**
 * App-wide settings: the API server address, the local cache directories and the state kept
 * while the app runs.
 */
public class CommonAppConfig {

    /**
     * Base URL of the API server. This one setting points the app at its API server (the
     * project's API stand-in listens here); the network layer and HtmlConfig build on it.
     */
    public static final String HOST = "http://localhost:8090/";

    /**
     * Root of the app's own files: the external files dir when there is one, else the internal
     * one. Every directory below ends with "/" because callers append file names to it.
     */
    private static final String DIR_ROOT = getRootDir();
    //语音缓存
    public static final String VOICE_PATH = DIR_ROOT + "voice/";
    //视频及视频封面
    public static final String VIDEO_PATH = DIR_ROOT + "video/";
    //gif图片缓存
    public static final String GIF_PATH = DIR_ROOT + "gif/";
    //聊天图片缓存
    public static final String CAMERA_IMAGE_PATH = DIR_ROOT + "camera/";
    //聊天语音缓存
    public static final String MUSIC_PATH = DIR_ROOT + "music/";

    private static CommonAppConfig sInstance;

    private boolean mFrontGround;
    /**
     * Cached location; empty until something sets it.
     */
    private String mProvince = "";
    private String mCity = "";

    private CommonAppConfig() {
    }

    public static synchronized CommonAppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CommonAppConfig();
        }
        return sInstance;
    }

    /**
     * Set by the application when its first activity starts (true) or its last one stops (false).
     */
    public void setFrontGround(boolean frontGround) {
        mFrontGround = frontGround;
    }

    public String getmProvince() {
        return mProvince;
    }

    public String getmCity() {
        return mCity;
    }

    /**
     * A meta-data value of the application element in the manifest, as text; "" when absent.
     */
    public static String getMetaDataString(String key) {
        try {
            Context context = getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static Context getContext() {
        if (CommonAppContext.commonAppContext != null) {
            return CommonAppContext.commonAppContext;
        }
        return Utils.getApp();
    }

    private static String getRootDir() {
        Context context = getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }
}
