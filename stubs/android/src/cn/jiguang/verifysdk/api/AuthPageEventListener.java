// Stand-in for JVerification's AuthPageEventListener: events of the sign-in page (the stand-in shows no page).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
