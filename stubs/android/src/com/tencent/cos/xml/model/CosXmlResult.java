// Stand-in for the COS SDK's CosXmlResult: the HTTP answer of a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
}
