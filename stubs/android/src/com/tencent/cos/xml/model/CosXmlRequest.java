// Stand-in for the COS SDK's CosXmlRequest: the object a request targets.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String bucket, cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
