// Stand-in for Tencent Cloud's QCloudLifecycleCredentials: credentials that are valid for a time window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    /** Whether the credentials have not expired yet. */
    boolean isValid();
}
