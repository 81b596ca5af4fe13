// Stand-in for LiteAV's TXLiveBase: the SDK-wide log settings (kept; the stand-in has no native console).
package com.tencent.rtmp;

public class TXLiveBase {
    private static volatile boolean consoleEnabled;
    private static volatile int logLevel;

    private TXLiveBase() {
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
