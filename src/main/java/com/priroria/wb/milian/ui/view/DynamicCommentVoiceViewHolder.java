/*
 * Manages a voice panel that it adds to and removes from a parent given at construction. The
 * context must be a FragmentActivity, since it is cast to that and to LifecycleOwner. The flow
 * runs idle, recording, uploading, posting. A first tap asks for microphone permission and starts
 * MediaRecorder. A second tap stops it and, if at least one whole second was recorded, fetches
 * temporary COS keys, uploads the file and posts a type 1 comment with the URL and length. Each
 * failure shown returns the panel to idle. Success removes the panel and posts a
 * DynamicCommentEvent.
 */
package com.priroria.wb.milian.ui.view;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.entity.QTempKeys;
import com.priroria.wb.common.entity.TempKeysWrapp;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.network.model.UploadApiModel;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.MySessionCredentialProvider;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.UploadUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.DynamicCommentBean;
import com.priroria.wb.milian.entity.bean.event.DynamicCommentEvent;
import com.priroria.wb.milian.entity.resp.CommentResp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice comment panel over the dynamic detail: tap to record, tap again to send. The clip is
 * uploaded to COS and sent as a voice comment (or reply) on the dynamic.
 */
public class DynamicCommentVoiceViewHolder implements View.OnClickListener {

    private final Context mContext;
    private final ViewGroup mParent;
    private final View mContentView;
    private final TextView mRecordView;
    private final TextView mTipView;
    private final UploadApiModel uploadApiModel = new UploadApiModel();
    private final DynamicApiModel dynamicApiModel = new DynamicApiModel();
    /**
     * Set by the caller before addToParent. The reply target changes both the tip text and whether
     * commentid is sent.
     */
    private String mDynamicId;
    private String mDynamicUid;
    private DynamicCommentBean mCommentBean;
    /**
     * Non-null exactly while recording. onClick uses it to tell a start tap from a stop tap.
     */
    private MediaRecorder mRecorder;
    private File mFile;
    /**
     * Taken from elapsedRealtime, so the measured length is unaffected by wall-clock changes.
     */
    private long mStartTime;

    public DynamicCommentVoiceViewHolder(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_dynamic_comment_voice, parent, false);
        mRecordView = mContentView.findViewById(R.id.recordView);
        mTipView = mContentView.findViewById(R.id.recordTipView);
        mRecordView.setOnClickListener(this);
        mContentView.findViewById(R.id.recordCancelView).setOnClickListener(this);
    }

    public void setDynamicId(String dynamicId) {
        mDynamicId = dynamicId;
    }

    public void setDynamicUid(String dynamicUid) {
        mDynamicUid = dynamicUid;
    }

    public void setCommentBean(DynamicCommentBean bean) {
        mCommentBean = bean;
    }

    /**
     * Adds the panel only when it has no parent, so repeated calls don't add it twice. It always
     * resets to idle, which picks up the current reply target for the tip.
     */
    public void addToParent() {
        if (mContentView.getParent() == null) {
            mParent.addView(mContentView);
        }
        showIdle();
    }

    private void removeFromParent() {
        mParent.removeView(mContentView);
    }

    private void showIdle() {
        mRecordView.setEnabled(true);
        mRecordView.setText("点击录音");
        mTipView.setText(mCommentBean != null && mCommentBean.getUserinfo() != null
                ? "语音回复 " + mCommentBean.getUserinfo().getUser_nickname() : "语音评论");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recordCancelView) {
            // Cancel stops any running recording, deletes the recorded file if one was made, and
            // hides the panel.
            releaseRecorder();
            if (mFile != null) {
                mFile.delete();
            }
            removeFromParent();
        } else if (mRecorder == null) {
            // The permission request is asynchronous. Recording starts only in the callback once
            // permission is granted, and a denial leaves the panel idle.
            new RxPermissions((FragmentActivity) mContext).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if (granted) {
                    startRecord();
                } else {
                    ToastUtils.showShort("应用权限未打开");
                }
            });
        } else {
            stopRecord();
        }
    }

    private void startRecord() {
        File dir = new File(CommonAppConfig.VOICE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each recording gets a new timestamped .m4a file in the voice directory. The MPEG_4
        // container with AAC set below matches that extension.
        mFile = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, format, encoder, file, prepare, start. Any
        // failure releases the recorder, so mRecorder is null again and the next tap retries.
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.showShort("录音失败");
            return;
        }
        // The start time and the send-tap state are set only after start() has succeeded.
        mStartTime = SystemClock.elapsedRealtime();
        mRecordView.setText("点击发送");
        mTipView.setText("录音中…");
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            try {
                // release() has to run even when stop() throws, otherwise the recorder and
                // microphone stay held.
                mRecorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void stopRecord() {
        // Whole seconds, truncated: 1.9 s gives 1 and is accepted, while 0.8 s gives 0 and is
        // discarded. The value is computed before release, so time spent stopping is not counted.
        long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
        releaseRecorder();
        if (seconds < 1 || !mFile.isFile()) {
            mFile.delete();
            ToastUtils.showShort("录音时间太短");
            showIdle();
            return;
        }
        // The record button is disabled while uploading and posting, so a tap can't start a new
        // recording meanwhile. showIdle re-enables it on failure.
        mRecordView.setEnabled(false);
        mTipView.setText("发送中…");
        uploadApiModel.getCosTempKeys(new HashMap<>(), (LifecycleOwner) mContext, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // The keys arrive as a list, and only the first element's temp keys are used. An
                // empty or null reply returns the panel to idle.
                List<TempKeysWrapp> list = data.fromJsonList(new TypeToken<List<TempKeysWrapp>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    ToastUtils.showShort("CosTempKeys获取失败");
                    showIdle();
                    return;
                }
                QTempKeys keys = list.get(0).getTempKeys();
                // The same temp keys describe the upload and also back the credential provider of
                // the COS client built for it.
                UploadUtil.upload(mFile.getAbsolutePath(), UploadUtil.UPLOAD_AUDIO, keys,
                        UploadUtil.cosXml(mContext, keys, new MySessionCredentialProvider(keys)), new UploadUtil.UploadBack() {
                            @Override
                            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                // The result is cast to the upload-task result to read its access
                                // URL, which becomes the voice field.
                                String url = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                                // Upload callbacks are posted through the parent view to its
                                // thread before sending the comment or touching views.
                                mParent.post(() -> sendComment(url, seconds));
                            }

                            @Override
                            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                                mParent.post(() -> {
                                    ToastUtils.showShort("上传失败");
                                    showIdle();
                                });
                            }
                        });
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                showIdle();
            }
        });
    }

    private void sendComment(String voiceUrl, long seconds) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", mDynamicId);
        // type 1 marks a voice comment. The clip URL and its whole-second length take the place of
        // text content.
        map.put("type", 1);
        map.put("voice", voiceUrl);
        map.put("length", seconds);
        if (mCommentBean != null) {
            map.put("commentid", mCommentBean.getId());
        }
        dynamicApiModel.setComment(map, (LifecycleOwner) mContext, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                List<CommentResp> list = model.fromJsonList(new TypeToken<List<CommentResp>>() {
                }.getType());
                ToastUtils.showShort("评论成功");
                // The panel leaves the screen on success even when the reply carries no comments
                // to announce.
                removeFromParent();
                if (list != null && !list.isEmpty()) {
                    EventBus.getDefault().post(new DynamicCommentEvent(mDynamicId, list.get(0).getComments()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                // A failure keeps the panel shown and idle, so the user can record again. The
                // uploaded clip is not resent.
                showIdle();
            }
        });
    }
}
