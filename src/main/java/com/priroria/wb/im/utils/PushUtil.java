/*
 * Starts one brand-specific push SDK from the Application at startup. It chooses the SDK from the
 * device brand and reads the Xiaomi credentials from PrivateConstants.
 */
package com.priroria.wb.im.utils;

import android.app.Application;

import com.heytap.mcssdk.PushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.tencent.imsdk.utils.IMFunc;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushUtil {
    public static final String  TAG     = "";

    public static void init(Application app) {
        
        // The brand checks run in order and only the first match runs, so each device starts at
        // most one push SDK.
        if (IMFunc.isBrandXiaoMi()) {
            MiPushClient.registerPush(app, PrivateConstants.XM_PUSH_APPID, PrivateConstants.XM_PUSH_APPKEY);
        } else if (IMFunc.isBrandHuawei()) {
            HMSAgent.init(app);
        } else if (IMFunc.isBrandVivo()) {
            // On Vivo devices the SDK is reached through the PushClient instance for the
            // application context.
            PushClient.getInstance(app).initialize();
        } else {
            // Other brands: only the OPPO push support check is made; its result is not used
            PushManager.isSupportPush(app);
        }
    }
}
