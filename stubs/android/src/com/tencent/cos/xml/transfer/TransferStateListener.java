// Stand-in for the COS SDK's TransferStateListener: an upload moved to another stage.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
