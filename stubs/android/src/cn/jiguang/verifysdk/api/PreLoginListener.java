// Stand-in for JVerification's PreLoginListener: 7000 when one-click sign-in can go ahead, else a reason.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
