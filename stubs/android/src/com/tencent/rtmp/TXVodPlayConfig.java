// Stand-in for LiteAV's TXVodPlayConfig: the player settings (kept; the stand-in player caches nothing).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    int maxCacheItems;
    int progressInterval;
    String cacheFolderPath;

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setCacheFolderPath(String cacheFolderPath) {
        this.cacheFolderPath = cacheFolderPath;
    }
}
