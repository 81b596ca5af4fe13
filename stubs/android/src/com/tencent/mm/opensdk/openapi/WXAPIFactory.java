// Stand-in for the WeChat OpenSDK's WXAPIFactory (a plain stand-in for WeChat Pay). No WeChat app is installed
// on this device, so no request can be handed over: registerApp and sendReq answer false and nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
