/*
 * Uploads local images, audio and video to COS object storage using temporary keys. cosXml builds
 * a service over HTTPS in the region carried by the keys. That service is then passed to upload
 * together with the same keys, and their bucket becomes the upload target. upload picks a dated
 * object key by media type, starts a transfer and reports the outcome through UploadBack.
 */
package com.priroria.wb.common.util;

import android.content.Context;

import com.priroria.wb.common.entity.QTempKeys;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.util.Date;

/**
 * 上传视频，图片到云存储
 */
public class UploadUtil {

    /**
     * These values select both the folder and the file extension in upload: 1 gives img/jpg, 2
     * gives audio/mp3, and 3 gives video/mp4.
     */
    public static final int UPLOAD_PIC = 1;//上传图片
    public static final int UPLOAD_AUDIO = 2;//上传音频
    public static final int UPLOAD_VIDEO = 3;//上传视频

    public static CosXmlService cosXml(Context context, QTempKeys qTempKeys, MySessionCredentialProvider myCredentialProvider) {
        // Returns null if either the keys or the credential provider is missing.
        if (qTempKeys != null && myCredentialProvider != null) {
            CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder().setRegion(qTempKeys.getRegion()).isHttps(true).builder();
            return new CosXmlService(context, cosXmlServiceConfig, myCredentialProvider);
        }
        return null;
    }

    public static void upload(String localPath, int uploadType, QTempKeys qTempKeys, CosXmlService cosXmlService, UploadBack uploadBack) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // A new TransferManager is created on each call, so no transfer state is shared between
        // uploads.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath = "";
        // Any uploadType other than the three constants leaves cosPath as the empty string.
        switch (uploadType) {
            case UPLOAD_AUDIO:
                cosPath = getcosPath("audio", "mp3");
                break;
            case UPLOAD_VIDEO:
                cosPath = getcosPath("video", "mp4");
                break;
            case UPLOAD_PIC:
                cosPath = getcosPath("img", "jpg");
                break;
        }
        // The bucket is read from qTempKeys here, so the keys must be non-null at this point even
        // though cosXml accepts null keys.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(qTempKeys.getBucket(), cosPath, localPath, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadBack.onSuccess(request, result);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Logs the client exception when it is present and the service exception
                // otherwise; both are still forwarded unchanged to uploadBack.
                if (exception != null) {
                    exception.printStackTrace();
                }else {
                    serviceException.printStackTrace();
                }
                uploadBack.onFail(request, exception, serviceException);

            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    /**
     * Example: ("img", "jpg") gives "client/img/" + the sYyyyMMddFormat date + "/android_" + current
     * millis + ".jpg". Two calls with the same type in the same millisecond produce the same key.
     */
    public static String getcosPath(String folder, String extension) {
        Date date = new Date();
        String format = DateFormatUtil.sYyyyMMddFormat.format(date);
        return "client/" + folder + "/" + format + "/" + "android_" + System.currentTimeMillis() + "." + extension;
    }

    /**
     * Receives the upload outcome. onFail gets the client and service exceptions exactly as the
     * SDK reported them.
     */
    public interface UploadBack {
        void onSuccess(CosXmlRequest request, CosXmlResult result);

        void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException);
    }
}
