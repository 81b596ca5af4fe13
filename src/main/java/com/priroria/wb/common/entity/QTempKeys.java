package com.priroria.wb.common.entity;

import java.io.Serializable;

/**
 * Temporary COS keys from Upload.GetCosTempKeys (info[0].tempKeys). startTime and expiredTime are
 * Unix times in seconds; the keys are good for uploads into bucket until expiredTime.
 */
public class QTempKeys implements Serializable {
    String region;
    String bucket;
    String tmpSecretId;
    String tmpSecretKey;
    String sessionToken;
    long startTime;
    long expiredTime;

    public String getRegion() {
        return region;
    }

    public String getBucket() {
        return bucket;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
