// Stand-in for the COS SDK's CosXmlServiceConfig: the service configuration the app builds; the stand-in always
// uploads to the API stand-in's object storage, so region and scheme are not kept.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private CosXmlServiceConfig() {
    }

    /** Region and scheme are accepted and not kept: uploads go to CosXmlService's endpoint. */
    public static class Builder {
        public Builder setRegion(String region) {
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
