package com.priroria.wb.common.util;

import com.priroria.wb.common.entity.QTempKeys;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Hands the temporary keys fetched from the server to the COS service. It cannot renew them itself:
 * callers fetch new keys (and build a new provider) for every upload batch.
 */
public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    private final QTempKeys qTempKeys;

    public MySessionCredentialProvider(QTempKeys qTempKeys) {
        this.qTempKeys = qTempKeys;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        if (qTempKeys == null) {
            throw new QCloudClientException("no temporary keys");
        }
        return new SessionQCloudCredentials(qTempKeys.getTmpSecretId(), qTempKeys.getTmpSecretKey(),
                qTempKeys.getSessionToken(), qTempKeys.getStartTime(), qTempKeys.getExpiredTime());
    }
}
