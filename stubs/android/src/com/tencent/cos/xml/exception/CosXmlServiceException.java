// Stand-in for the COS SDK's CosXmlServiceException: the storage server answered with an error status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super(message);
    }
}
