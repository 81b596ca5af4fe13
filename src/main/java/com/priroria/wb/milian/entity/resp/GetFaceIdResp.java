package com.priroria.wb.milian.entity.resp;

/**
 * "User.GetFaceId" info[0]: the face check order and the face id the SDK is started with.
 */
public class GetFaceIdResp {
    String orderNo;
    String faceId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getFaceId() {
        return faceId;
    }
}
