// Stand-in for the COS SDK's TransferConfig: upload settings (the stand-in always sends a file in one PUT).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
