package com.priroria.wb.im.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextUtils;

import com.priroria.wb.common.CommonAppContext;
import com.priroria.wb.common.interfaces.CommonCallback;
import com.priroria.wb.common.util.L;
import com.priroria.wb.common.util.Tools;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's IM client: signs in with the stored uid and user sig, signs out, and keeps the
 * chat-sound switch.
 */
public class ImMessageUtil {

    /**
     * The system account: notices arrive as texts from it.
     */
    public static final String SYSTEM_ID = "admin";
    /**
     * No SDKAppID is in the tree; a placeholder like the push ids in PrivateConstants.
     */
    private static final int SDK_APP_ID = 0;
    private static final int HISTORY_COUNT = 100;

    private static ImMessageUtil sInstance;
    private String mLoginUid;
    private String mLoginSig;
    private boolean mCloseChatMusic;

    /**
     * Sounds a short tone for each text received, unless the chat sound is switched off.
     */
    private final V2TIMAdvancedMsgListener mSoundListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!mCloseChatMusic) {
                new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }
        }
    };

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
        mLoginUid = null;
        mLoginSig = null;
        V2TIMManager.getInstance().initSDK(CommonAppContext.commonAppContext, SDK_APP_ID, new V2TIMSDKConfig());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mSoundListener);
        loginImClient();
    }

    /**
     * Signs in with the stored uid and user sig, unless already signed in with them, and reads
     * that user's chat-sound switch again.
     */
    public void loginImClient() {
        final String uid = Tools.getUid();
        final String sig = Tools.getSpUtils().getString("txImUserSign", "");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sig) || (uid.equals(mLoginUid) && sig.equals(mLoginSig))) {
            return;
        }
        mLoginUid = uid;
        mLoginSig = sig;
        mCloseChatMusic = Tools.getSpUtils().getBoolean("chatMusicClose", false);
        V2TIMManager.getInstance().login(uid, sig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                L.e("IM login failed: " + code + " " + desc);
                if (sig.equals(mLoginSig)) {
                    mLoginUid = null;
                    mLoginSig = null;
                }
            }
        });
    }

    public void logoutImClient() {
        mLoginUid = null;
        mLoginSig = null;
        V2TIMManager.getInstance().logout(null);
    }

    public void setCloseChatMusic(boolean close) {
        mCloseChatMusic = close;
    }

    /**
     * Sends a text to a user; the callback gets the sent message, or null when it failed.
     */
    public void sendText(String toUid, String text, CommonCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendC2CTextMessage(text, toUid, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                callback.callback(message);
            }

            @Override
            public void onError(int code, String desc) {
                L.e("IM send failed: " + code + " " + desc);
                callback.callback(null);
            }
        });
    }

    /**
     * The latest messages with a user, oldest first (empty when they cannot be had).
     */
    public void getHistory(String uid, CommonCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(uid, HISTORY_COUNT, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<V2TIMMessage> list = new ArrayList<>(messages);
                Collections.reverse(list);
                callback.callback(list);
            }

            @Override
            public void onError(int code, String desc) {
                L.e("IM history failed: " + code + " " + desc);
                callback.callback(new ArrayList<>());
            }
        });
    }

    /**
     * Hands each text received to listener until it is removed.
     */
    public void addMessageListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void removeMessageListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }
}
