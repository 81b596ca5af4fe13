// Stand-in for JVerification's VerifyListener: 6000 with the sign-in token and operator, else a failure message.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
