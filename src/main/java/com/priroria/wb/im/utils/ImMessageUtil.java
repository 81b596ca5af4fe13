package com.priroria.wb.im.utils;

import android.text.TextUtils;

import com.priroria.wb.common.util.Tools;

/**
 * The app's IM client: signs in with the stored uid and user sig, signs out, and keeps the
 * chat-sound switch.
 */
public class ImMessageUtil {

    private static ImMessageUtil sInstance;
    private String mLoginUid;
    private boolean mCloseChatMusic;

    public static ImMessageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImMessageUtil();
        }
        return sInstance;
    }

    /**
     * Restores the chat-sound switch and signs in when a user sig is stored.
     */
    public void init() {
        mCloseChatMusic = Tools.getSpUtils().getBoolean("chatMusicClose", false);
        String uid = Tools.getUid();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(Tools.getSpUtils().getString("txImUserSign", ""))) {
            mLoginUid = uid;
        }
    }

    public void logoutImClient() {
        mLoginUid = null;
    }

    public void setCloseChatMusic(boolean close) {
        mCloseChatMusic = close;
    }
}
