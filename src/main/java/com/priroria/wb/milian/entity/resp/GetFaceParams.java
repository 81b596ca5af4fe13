package com.priroria.wb.milian.entity.resp;

/**
 * "User.GetFaceParams" info[0]: the signature and one-use nonce the face SDK is started with.
 */
public class GetFaceParams {
    String sign;
    String nonce;

    public String getSign() {
        return sign;
    }

    public String getNonce() {
        return nonce;
    }
}
