// Stand-in for the COS SDK's CosXmlService: the storage service that uploads go to. Its endpoint is the system
// property "cos.endpoint" (default http://localhost:8090/cos/, the object storage of the API stand-in).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    public static final String DEFAULT_ENDPOINT = "http://localhost:8090/cos/";
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context == null ? null : context.getApplicationContext();
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** The base URL objects live under, ending in '/': an object is at endpoint + bucket + "/" + cosPath. */
    public String getEndpoint() {
        String endpoint = System.getProperty("cos.endpoint", DEFAULT_ENDPOINT);
        return endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }
}
