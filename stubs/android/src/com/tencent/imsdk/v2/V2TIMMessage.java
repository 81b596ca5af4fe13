// Stand-in for the Tencent IM v2 client's V2TIMMessage: one one-to-one text message as the IM relay of the
// API stand-in keeps it.
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMMessage {
    private final String msgID;
    private final String userID;
    private final boolean self;
    private final V2TIMTextElem textElem;

    /** A message as the relay sends it ({"msgid","from","to","text","time"}), seen by the signed-in loginUser. */
    V2TIMMessage(JSONObject o, String loginUser) {
        msgID = o.optString("msgid");
        String sender = o.optString("from");
        self = sender.equals(loginUser);
        userID = self ? o.optString("to") : sender;
        textElem = new V2TIMTextElem(o.optString("text"));
    }

    public String getMsgID() {
        return msgID;
    }

    /** The other side of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
