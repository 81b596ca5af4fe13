// Stand-in for the WeBank face verification SDK's entry point (a plain stand-in for a cloud face check
// service). It refuses to start without a licence key or with a missing order parameter; started, it finds no
// camera to film a face with, so no check ever succeeds. Results are posted to the main thread.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * initSdk only checks that the order fields are non-empty and contacts no server, so a wrong sign
 * or an expired faceId still reaches onLoginSuccess, whereas the real SDK first logs in online
 * with them and reports a refusal through onLoginFailed.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private boolean loggedIn;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** The order a face check is started for. */
    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;
        final String appId;
        final String version;
        final String nonce;
        final String userId;
        final String sign;
        final FaceVerifyStatus.Mode mode;
        final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }

    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        loggedIn = false;
        InputData in = data == null ? null : (InputData) data.getSerializable("inputData");
        final WbFaceError error;
        if (in == null) {
            error = params("11000", "传入参数为空");
        } else if (TextUtils.isEmpty(in.keyLicence)) {
            error = params("11001", "keyLicence为空");
        } else if (TextUtils.isEmpty(in.appId) || TextUtils.isEmpty(in.faceId) || TextUtils.isEmpty(in.orderNo)
                || TextUtils.isEmpty(in.nonce) || TextUtils.isEmpty(in.userId) || TextUtils.isEmpty(in.sign)
                || in.mode == null) {
            error = params("11002", "订单参数不完整");
        } else {
            error = null;
        }
        loggedIn = error == null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) listener.onLoginSuccess();
                else listener.onLoginFailed(error);
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final WbFaceError error = loggedIn
                ? new WbFaceError("WBFaceErrorDomainNativeProcess", "41001", "无法打开相机", "no camera")
                : new WbFaceError("WBFaceErrorDomainParams", "11003", "SDK未初始化", "not initialised");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(false, "", "", error));
            }
        });
    }

    private static WbFaceError params(String code, String desc) {
        return new WbFaceError("WBFaceErrorDomainParams", code, desc, desc);
    }
}
