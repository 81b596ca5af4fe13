/*
 * Resolves a chat image or voice message to a local file, returning the cached copy when one
 * exists and downloading it otherwise. The bucket string is used as the file name inside the
 * target directory, so a second request with the same bucket hits the cache. Results always come
 * back through the callback, and null signals a failed download.
 */
package com.priroria.wb.common.util;

import com.priroria.wb.common.interfaces.CommonCallback;

import java.io.File;

/**
 * 腾讯IM 缓存工具类
 */

public class TxImCacheUtil {

    public static void getImageFile(String bucket, String netUrl, CommonCallback<File> commonCallback) {
        // Without a callback there is nowhere to deliver the file, so no directory is created and
        // nothing is downloaded.
        if (commonCallback == null) {
            return;
        }
        File dir = new File(CommonAppConfig.CAMERA_IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, bucket);
        if (file.exists()) {
            commonCallback.callback(file);
            return;
        }
        // The download writes into dir under the bucket name, which is the same path checked
        // above, so a successful download fills the cache for later calls.
        new DownloadUtil().download("downTxImImage", dir, bucket, netUrl, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                commonCallback.callback(file);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Throwable e) {
                commonCallback.callback(null);
            }
        });
    }

    /**
     * Same flow as getImageFile, except that files live under MUSIC_PATH and the download is given
     * a different first argument.
     */
    public static void getVoiceFile(String bucket, String netUrl, CommonCallback<File> commonCallback) {
        if (commonCallback == null) {
            return;
        }
        File dir = new File(CommonAppConfig.MUSIC_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, bucket);
        if (file.exists()) {
            commonCallback.callback(file);
            return;
        }
        new DownloadUtil().download("downTxImVoice", dir, bucket, netUrl, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                commonCallback.callback(file);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Throwable e) {
                commonCallback.callback(null);
            }
        });
    }
}
