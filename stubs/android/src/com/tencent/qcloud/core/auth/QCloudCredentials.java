// Stand-in for Tencent Cloud's QCloudCredentials: a secret id/key pair.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
}
