// Stand-in for the Tencent IM v2 client's V2TIMSDKConfig: the SDK settings (the stand-in has none to set).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
