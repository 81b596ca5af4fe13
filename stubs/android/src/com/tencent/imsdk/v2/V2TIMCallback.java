// Stand-in for the Tencent IM v2 client's V2TIMCallback: the result of a call that returns nothing.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
