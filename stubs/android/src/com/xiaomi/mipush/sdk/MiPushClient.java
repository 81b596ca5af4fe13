// Stand-in for Xiaomi's MiPushClient: registering for push only records the app id and key (no push service).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static volatile String registeredAppId, registeredAppKey;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
        registeredAppKey = appKey;
    }
}
