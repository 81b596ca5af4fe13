// Stand-in for the Tencent IM v2 client's V2TIMAdvancedMsgListener: told of each message received.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
