// Stand-in for the COS SDK's CosXmlProgressListener: bytes sent so far out of the total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
