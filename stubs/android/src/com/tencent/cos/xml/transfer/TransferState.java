// Stand-in for the COS SDK's TransferState: the stages of an upload.
package com.tencent.cos.xml.transfer;

public enum TransferState { WAITING, IN_PROGRESS, COMPLETED, FAILED }
