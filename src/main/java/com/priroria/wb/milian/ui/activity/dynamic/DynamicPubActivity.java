/*
 * Lets the user write a post, attach either several images or one video, pick topics and a city,
 * and send it all to the dynamic API. Picked image paths are queued in currentfiles, temporary COS
 * keys are fetched, and each file is uploaded and then server-checked one at a time, with approved
 * URLs kept in mUploadList. A video gets a cover frame extracted, saved as JPEG and compressed;
 * the cover is uploaded and checked before the video itself is uploaded and videoUrl set.
 * setPublishEnable gates the publish button from the text, mUploadList and videoUrl, and
 * rightTxtViewClick turns that same state into the request. Topics and province data load on first
 * tap and stay cached in fields.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.QTempKeys;
import com.priroria.wb.common.entity.TempKeysWrapp;
import com.priroria.wb.common.entity.resp.CheckObj;
import com.priroria.wb.common.entity.resp.TalkResponse;
import com.priroria.wb.common.entity.resp.base.FileResponse;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.network.model.UploadApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.AsyncUtil;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.GetJsonDataUtil;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.MySessionCredentialProvider;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.UploadUtil;
import com.priroria.wb.common.util.glide.GlideEngine;
import com.priroria.wb.common.util.glide.GlideUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.AddressJsonBean;
import com.priroria.wb.milian.ui.adapter.GridImageAdapter;
import com.priroria.wb.milian.ui.adapter.PubGridImageAdapter;
import com.priroria.wb.milian.ui.adapter.TalkLabelAdapter;
import com.priroria.wb.view.pop.HomeTownSelectPop;
import com.priroria.wb.view.pop.TalkSelectPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * The screen's state lives in plain fields shared by the click handlers and the network and upload
 * callbacks, so every step of the image and video chains reads and writes the same lists and
 * strings.
 */
public class DynamicPubActivity extends DarkToolbarActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.numView)
    TextView numView;
    @BindView(R.id.picRecyclerView)
    RecyclerView picRecyclerView;
    /**
     * Built in initPhotoList with mUploadList as its list, so code that changes mUploadList calls
     * notifyDataSetChanged on this adapter afterwards.
     */
    PubGridImageAdapter photoAdapter;

    @BindView(R.id.rightTxtView)
    TextView rightTxtView;

    @BindView(R.id.talkRecyclerView)
    RecyclerView talkRecyclerView;

    /**
     * Topics the user has chosen; the label adapter is built with this list, and rightTxtViewClick
     * joins it into the talk parameter.
     */
    List<String> selectList = new ArrayList<>();
    /**
     * Cache of every topic offered by the server, filled on the first successful fetch and reused
     * while it is non-empty.
     */
    List<String> talkList = new ArrayList<>();
    /**
     * URLs of images that uploaded and passed the server check; only entries added in checkImage
     * land here, and it is cleared when the user switches to video.
     */
    List<FileResponse> mUploadList = new ArrayList<>();
    /**
     * Upper bound on attached images; addPic subtracts the current count, so with 3 images
     * uploaded a new pick allows at most 6.
     */
    int maxSelectNum = 9;
    int type = 0;

    UserApiModel userApiModel = new UserApiModel();
    UploadApiModel uploadApiModel = new UploadApiModel();
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    TalkLabelAdapter talkLabelAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_pub;
    }

    /**
     * Opens the publish screen from the given activity with no extras; every later value comes
     * from user input or the network.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DynamicPubActivity.class);
        activity.startActivity(intent);
    }
    /**
     * The publish button starts disabled and both the image grid and the video preview start
     * hidden; each appears only once the user picks that kind of media.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        rightTxtView.setText("发布");
        rightTxtView.setTextSize(18);
        talkRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        talkLabelAdapter = new TalkLabelAdapter(selectList);
        talkRecyclerView.setAdapter(talkLabelAdapter);
        initWatch();
        initPhotoList();
        setPublishEnable(false);
        picRecyclerView.setVisibility(View.GONE);
        rl_video_show.setVisibility(View.GONE);
        // Prefills the city from the shared app config, or leaves it empty, so a post can be sent
        // without opening the city picker.
        String city = CommonAppConfig.getInstance().getmCity();
        if (!TextUtils.isEmpty(city))
            cityView.setText(city);
        else
            cityView.setText("");
        // The focus and soft keyboard request is posted 500 ms later instead of being run while
        // the activity is still being set up here.
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtContent.requestFocus();
                KeyboardUtils.showSoftInput(mEtContent);
            }
        }, 500);
    }

    /**
     * Topics are fetched only while talkList is empty; once a fetch fills it, later taps open the
     * picker directly with the cached list.
     */
    @OnClick(R.id.llTalkView)
    public void llTalkViewClick()
    {
        // An empty server reply leaves talkList empty too, so the next tap fetches again.
        if(null == talkList || talkList.isEmpty())
        {
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Tools.getUid());
            map.put("token", Tools.getToken());
            dynamicApiModel.getTopicOfConversation(map, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean data) {
                    closeLoading();
                    TalkResponse talkResponse = data.fromJson(TalkResponse.class);
                    List<String> models = talkResponse.getTalk();
                    if (null == models) {
                        models = new ArrayList<>();
                    }
                    // The cached list is updated in place and only then the picker opens, so the
                    // dialog always shows the latest reply.
                    talkList.clear();
                    talkList.addAll(models);
                    showTalkDialog();
                    Log.e("", "");
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e("", "");
                    // Clearing on failure keeps the empty-list test true, so the next tap retries
                    // the request.
                    talkList.clear();
                    closeLoading();
                }
            });
        }
        else {
            showTalkDialog();
        }

    }

    /**
     * The popup gets both the full topic list and the current choices; its callback replaces
     * selectList's contents in place, so the list object the label adapter was built with stays
     * the same, and the adapter is then refreshed.
     */
    protected void showTalkDialog() {
        TalkSelectPop talkSelectPop =
                new TalkSelectPop(this,talkList,selectList, new TalkSelectPop.SelectNeedCallback() {
                    @Override
                    public void onSelectBack(List<String> result) {
                        selectList.clear();
                        selectList.addAll(result);
                        talkLabelAdapter.notifyDataSetChanged();
                    }
                });

        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(talkSelectPop).show();
    }

    /**
     * Switching to images drops all video state and hides the preview, so a post never carries
     * both a video and images picked after it.
     */
    @OnClick(R.id.llSelectPicView)
    public void llSelectPicViewClick()
    {
        // Records the chosen mode, 1 for images and 2 for video.
        selecttype = 1;
        picRecyclerView.setVisibility(View.VISIBLE);
        videoUrl = "";
        videoThumbUrl = "";
        videoFilePath = "";
        videoFileThumbPath = "";
        rl_video_show.setVisibility(View.GONE);
        addPic();
    }

    /**
     * Switching to video empties the approved image list and hides the grid before the video
     * picker opens.
     */
    @OnClick(R.id.llSelectVideoView)
    public void llSelectVideoViewClick()
    {
        selecttype = 2;
        mUploadList.clear();
        photoAdapter.notifyDataSetChanged();
        picRecyclerView.setVisibility(View.GONE);
        addVideo();
    }

    /**
     * Clears all four video fields and the preview bitmap, then recomputes the button, which stays
     * enabled only if text remains.
     */
    @OnClick(R.id.btn_del_video)
    public void btn_del_videoClick()
    {
        videoUrl = "";
        videoThumbUrl = "";
        videoFilePath = "";
        videoFileThumbPath = "";
        videoThumbView.setImageBitmap(null);
        rl_video_show.setVisibility(View.GONE);
        setPublishEnable(false);
    }

    /**
     * Province data loads on first tap; only after it arrives does the picker open, and a failure
     * leaves options1Items empty so the next tap loads again.
     */
    @OnClick(R.id.llCityView)
    public void llCityViewClick()
    {
        if(null == options1Items || options1Items.isEmpty())
        {
            showLoading();
            loadJson(new NetCallback<AddressJsonBean>() {
                @Override
                public void onSuccess(AddressJsonBean data) {
                    closeLoading();
                    showPickView();
                }

                @Override
                public void onFailure(int code, String msg) {
                    closeLoading();
                }
            });
        }
        else {
            showPickView();
        }

    }

    /**
     * Builds the publish request from the current screen state; nothing here waits for uploads, so
     * it sends only media already approved and stored in mUploadList or videoUrl.
     */
    @OnClick(R.id.rightTxtView)
    public void rightTxtViewClick()
    {
        Map<String, Object> map = new HashMap<>();
        String content = mEtContent.getText().toString().trim();
        // A post needs at least one of trimmed text, an approved image or an uploaded video URL.
        if(TextUtils.isEmpty(content)&&mUploadList.isEmpty()&&TextUtils.isEmpty(videoUrl))
        {
            ToastUtils.showShort("请输入文字或选择图片或选择视频");
            return;
        }
        String uid = Tools.getUid();
        String token = Tools.getToken();
        map.put("uid",uid);
        map.put("token",token);
        map.put("title",content);
        // Topics are joined with commas and sent only when some are chosen; for example a then b
        // becomes "a,b".
        if(!selectList.isEmpty()) {
            String talk = "";
            for (int i = 0; i < selectList.size(); i++) {
                if (i != selectList.size() - 1) {
                    talk += selectList.get(i) + ",";
                } else {
                    talk += selectList.get(i);
                }
            }
            map.put("talk",talk);
        }
        // Image URLs are joined with semicolons, so two approved images u1 and u2 give "u1;u2".
        if(!mUploadList.isEmpty())
        {
            String thumb = "";
            for(int i =0;i<mUploadList.size();i++)
            {
                if(i!=mUploadList.size()-1)
                {
                    thumb+=mUploadList.get(i).getUrl()+";";
                }
                else
                {
                    thumb+=mUploadList.get(i).getUrl();
                }
            }
            map.put("thumb",thumb);
        }
        // The video and its cover are sent only as a pair; a video URL without a cover URL is left
        // out.
        if(!TextUtils.isEmpty(videoUrl)&&!TextUtils.isEmpty(videoThumbUrl))
        {
            map.put("href",videoUrl);
            map.put("video_thumb",videoThumbUrl);
        }
        // The city is whatever the city label shows, possibly empty.
        map.put("city",cityView.getText().toString().trim());
        // Post kind: 0 for text only, 1 when any approved image exists, otherwise 2 for video;
        // images are tested first, so they win if both are present.
        int type = 0;
        if(mUploadList.isEmpty()&& TextUtils.isEmpty(videoUrl))
        {
            type = 0;
        }
        else if(!mUploadList.isEmpty())
        {
            type = 1;
        }
        else
        {
            type = 2;
        }

        map.put("type", type);
        // The sign is the MD5 of a string StringUtil.contact builds from the type, the uid and a
        // fixed key, so it has to be computed after the type is decided.
        String stringSignTemp = StringUtil.contact("type=" + type, "&uid=" + uid, "&", "YOUR_SIGN_KEY");
        String cosignkey = MD5Util.getMD5(stringSignTemp);
        map.put("sign",cosignkey);
        map.put("length",0);

        showLoading();
        // On success the screen closes; on failure the server message is shown and the screen
        // stays open so the user can retry.
        dynamicApiModel.setDynamic(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                ToastUtils.showShort("发布成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });

    }

    /**
     * Keeps the character counter and the publish button in step with every edit of the text.
     */
    protected void initWatch() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    setPublishEnable(true);
                else
                    setPublishEnable(false);
                // The counter shows the raw length of the text, so typing "hello" shows 5/200.
                numView.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据文字、图片和视频刷新发布按钮是否可用
     */
    private void setPublishEnable(boolean enable) {
        // The button state is worked out again from the trimmed text, the approved image count and
        // videoUrl, so callers get a consistent result after any change to those three.
        if(TextUtils.isEmpty(mEtContent.getText().toString().trim())
                && mUploadList.size() <= 0&&TextUtils.isEmpty(videoUrl)) {
            rightTxtView.setEnabled(false);
            rightTxtView.setTextColor(ContextCompat.getColor(this, R.color.c_d0));
        } else {
            rightTxtView.setEnabled(true);
            rightTxtView.setTextColor(ContextCompat.getColor(this, R.color.c_7C3AEA));
        }
    }
    /**
     * Sets up the image grid in four columns with delete buttons; the add and delete callbacks
     * below feed back into addPic and setPublishEnable.
     */
    private void initPhotoList() {
        photoAdapter = new PubGridImageAdapter(this, onAddPicClickListener);
        photoAdapter.setList(mUploadList);
        // At this point mUploadList is still empty, so the adapter starts with all 9 slots.
        photoAdapter.setSelectMax(maxSelectNum- mUploadList.size());
        photoAdapter.setShowDelete(true);
        photoAdapter.setmItemDetelListener(onItemDetelListener);
        picRecyclerView.setNestedScrollingEnabled(false);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        picRecyclerView.setAdapter(photoAdapter);

    }
    /**
     * The grid's add tile runs the same picker flow as the image button.
     */
    GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener(){

        @Override
        public void onAddPicClick() {
            addPic();
        }

    };

    /**
     * After a delete, an empty grid is hidden and the button is recomputed, which disables it if
     * no text or video remains.
     */
    GridImageAdapter.OnItemDetelListener onItemDetelListener = new GridImageAdapter.OnItemDetelListener() {
        @Override
        public void onItemsChange(int selectMedia) {
            if(selectMedia==0)
            {
                picRecyclerView.setVisibility(View.GONE);
            }
            setPublishEnable(true);
        }
    };
    /**
     * The key set, credential provider and upload service are rebuilt on each key fetch and shared
     * by the image and video upload chains.
     */
    QTempKeys qTempKeys;
    CosXmlService cosXmlService;
    MySessionCredentialProvider mySessionCredentialProvider;
    /**
     * Queue of local paths waiting for upload; index 0 is always the file in progress, and each
     * file is removed exactly once by whichever callback ends its turn.
     */
    List<String> currentfiles = new ArrayList<>();
    /**
     * Opens a multi-select image picker limited to the free slots, then fetches temporary upload
     * keys and starts the upload queue.
     */
    protected void addPic() {
        // With all 9 slots filled the picker is not opened at all.
        int maxSelect = maxSelectNum-mUploadList.size();
        if(maxSelect==0) {
            ToastUtils.showShort("最多选择" + maxSelectNum + "张照片");
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelect)
                .isAndroidQTransform(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<String> files = new ArrayList<>();
                        for (LocalMedia file:result) {
                            // Uses the path of the file copied for newer Android storage when the
                            // picker produced one, otherwise the original path.
                            files.add(!TextUtils.isEmpty(file.getAndroidQToPath())?file.getAndroidQToPath():file.getPath());
                        }
                        // Replaces any leftover queue with the new pick before starting, since the
                        // upload chain always reads from index 0.
                        currentfiles.clear();
                        currentfiles.addAll(files);
                        showLoading();
                        Map<String,Object> map = new HashMap<>();
                        // The loading indicator shown above stays up through the whole chain and
                        // is closed only on key failure or when the queue runs empty.
                        uploadApiModel.getCosTempKeys(map, DynamicPubActivity.this, new NetCallback<JsonBean>() {
                            @Override
                            public void onSuccess(JsonBean data) {
                                List<TempKeysWrapp> tempKeysWrapps = data.fromJsonList(new TypeToken<List<TempKeysWrapp>>() {
                                }.getType());
                                // A null or empty key reply stops the chain with a toast, and no
                                // file from this pick is uploaded.
                                if(null != tempKeysWrapps) {
                                    if(!tempKeysWrapps.isEmpty()) {
                                        qTempKeys = tempKeysWrapps.get(0).getTempKeys();
                                        mySessionCredentialProvider = new MySessionCredentialProvider(qTempKeys);
                                        cosXmlService = UploadUtil.cosXml(DynamicPubActivity.this,qTempKeys,mySessionCredentialProvider);
                                        upoadPics();
                                    }
                                    else {
                                        closeLoading();
                                        ToastUtils.showShort("CosTempKeys获取失败");
                                    }
                                }
                                else {
                                    closeLoading();
                                    ToastUtils.showShort("CosTempKeys获取失败");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtils.showShort(msg);
                                closeLoading();
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Starts the queue with its first file; later files are started from the upload or check
     * callbacks.
     */
    protected void upoadPics()
    {
        uploadPic(currentfiles.get(0));
    }
    /**
     * Uploads one image; success hands the returned URL to checkImage, which advances the queue,
     * while failure removes the file and moves on here.
     */
    protected void uploadPic(String picPath)
    {
        UploadUtil.upload(picPath, UploadUtil.UPLOAD_PIC,qTempKeys,cosXmlService, new UploadUtil.UploadBack() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The upload result is handled with runOnUiThread, so the queue, the image list
                // and the views are changed on the UI thread.
                DynamicPubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                                (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        String url =cosxmlResult.accessUrl;
                        checkImage(url);
                    }
                });

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                DynamicPubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(null != serviceException)
                            ToastUtils.showShort(serviceException.getMessage());
                        // A failed upload skips only this file; the rest of the queue still runs.
                        currentfiles.remove(0);
                        if(currentfiles.isEmpty())
                        {
                            closeLoading();
                            photoAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            uploadPic(currentfiles.get(0));
                        }
                    }
                });
            }
        });
    }
    /**
     * Asks the server to check an uploaded image; only a first result with check equal to "1" adds
     * the URL to mUploadList, and in every case the queue moves to its next file.
     */
    protected void checkImage(String url)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("type", 0);
        uploadApiModel.checkImage(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // The head is removed before the empty test, so the last file ends the chain
                // rather than being uploaded twice.
                currentfiles.remove(0);
                List<CheckObj> checkObjList = data.fromJsonList(new TypeToken<List<CheckObj>>() {
                }.getType());
                if(null != checkObjList && !checkObjList.isEmpty()) {
                    // An empty or null result list, or any other check value, drops the image
                    // silently.
                    if("1".equals(checkObjList.get(0).getCheck()))
                    {
                        FileResponse fileResponse = new FileResponse();
                        fileResponse.setUrl(url);
                        mUploadList.add(fileResponse);
                        setPublishEnable(true);
                    }
                }

                // The grid is refreshed once at the end of the queue instead of after each image.
                if(currentfiles.isEmpty())
                {

                    photoAdapter.notifyDataSetChanged();
                    closeLoading();
                }
                else
                {
                    uploadPic(currentfiles.get(0));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed check drops this image and still continues with the rest of the queue.
                currentfiles.remove(0);
                ToastUtils.showShort(msg);
                if(currentfiles.isEmpty())
                {
                    closeLoading();
                    photoAdapter.notifyDataSetChanged();
                }
                else
                {
                    uploadPic(currentfiles.get(0));
                }
            }
        });
    }
    /**
     * Opens a single-select video picker; the chosen path is stored and cover creation starts,
     * which in turn starts the key fetch and the uploads.
     */
    public void addVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path = "";
                        // Only the first selected item is used.
                        LocalMedia item = result.get(0);
                        path = !TextUtils.isEmpty(item.getAndroidQToPath()) ? item.getAndroidQToPath() :
                                item.getPath();
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showShort("视频出错");
                            return;
                        }
                        // Stored before cover creation because checkVideoImage later uploads the
                        // video from this field.
                        videoFilePath = path;
                        createVideoThumb();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Uploads the video's cover image; success passes its URL to checkVideoImage, and failure only
     * closes the loading indicator, so the video is not uploaded.
     */
    protected void uploadVideoPic(String picPath)
    {
        UploadUtil.upload(picPath, UploadUtil.UPLOAD_PIC,qTempKeys,cosXmlService, new UploadUtil.UploadBack() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                DynamicPubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                                (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        String url =cosxmlResult.accessUrl;
                        checkVideoImage(url);
                    }
                });

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                DynamicPubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(null != serviceException)
                            ToastUtils.showShort(serviceException.getMessage());
                        // After a failed cover upload, videoUrl keeps its previous value.
                        closeLoading();
                    }
                });
            }
        });
    }
    /**
     * Checks the uploaded cover; only a pass on the first result continues to the video upload,
     * any other reply ends the chain with the loading indicator closed.
     */
    protected void checkVideoImage(String url)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("type", 0);
        uploadApiModel.checkImage(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                List<CheckObj> checkObjList = data.fromJsonList(new TypeToken<List<CheckObj>>() {
                }.getType());
                if(null != checkObjList && !checkObjList.isEmpty()) {
                    if("1".equals(checkObjList.get(0).getCheck()))
                    {
                        // Set before the video upload starts, so the preview can load it once
                        // videoUrl arrives. An earlier video goes with its cover, so a failed
                        // upload leaves none to publish.
                        videoThumbUrl = url;
                        videoUrl = "";
                        rl_video_show.setVisibility(View.GONE);
                        uploadVideo(videoFilePath);
                    }
                    else {
                        // A rejected cover stops the chain and the video is never uploaded.
                        closeLoading();
                    }
                }
                else {
                    closeLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                closeLoading();
            }
        });
    }
    /**
     * Uploads the video file itself; on success the preview is shown with the cover already stored
     * in videoThumbUrl.
     */
    protected void uploadVideo(String filePath)
    {
        UploadUtil.upload(filePath, UploadUtil.UPLOAD_VIDEO,qTempKeys,cosXmlService, new UploadUtil.UploadBack() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                DynamicPubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        rl_video_show.setVisibility(View.VISIBLE);
                        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                                (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        String url =cosxmlResult.accessUrl;
                        // videoUrl is set only here, after the upload succeeds, so the publish
                        // check and the request never see a half-uploaded video.
                        videoUrl = url;
                        GlideUtil.showImgDef(videoThumbUrl, R.color.gray1, videoThumbView);
                        setPublishEnable(true);
                    }
                });

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                DynamicPubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(null != serviceException)
                            ToastUtils.showShort(serviceException.getMessage());
                        closeLoading();
                    }
                });
            }
        });
    }
    @BindView(R.id.rl_video_show)
    View rl_video_show;
    @BindView(R.id.video_thumb)
    ImageView videoThumbView;
    /**
     * The two URLs are what gets published, and the two paths are local files; all four are
     * cleared together when the video is removed or images are chosen.
     */
    String videoUrl;
    String videoThumbUrl;
    String videoFilePath;
    String videoFileThumbPath;
    /**
     * Set by the image and video buttons, 1 or 2.
     */
    int selecttype;
    /**
     * Makes a JPEG cover for videoFilePath: grabs a frame, saves it at full quality under
     * VIDEO_PATH, compresses the copy, deletes the uncompressed file, then fetches upload keys and
     * starts the cover upload.
     */
    private void createVideoThumb() {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            // A negative time passed to getFrameAtTime lets the retriever choose the frame; any
            // error leaves bitmap null.
            retriever = new MediaMetadataRetriever();
            //根据文件路径获取缩略图
            retriever.setDataSource(videoFilePath);
            //获取一帧图片
            bitmap = retriever.getFrameAtTime(-1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in both the success and error cases.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Without a frame the flow stops with a toast, and no upload starts.
        if (bitmap == null) {
            ToastUtils.showShort(R.string.video_cover_img_failed);
            return;
        }
        // The output folder is created on demand before the file is written.
        File dir = new File(CommonAppConfig.VIDEO_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in milliseconds, for example 1234.jpg under
        // VIDEO_PATH.
        String imagePath = CommonAppConfig.VIDEO_PATH + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(imagePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Quality 100 keeps the frame as sharp as possible; size is reduced by the compression
            // step that follows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            imageFile = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The bitmap is recycled once it is written to disk, since only the file is needed from
        // here on.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // A failed write sets imageFile to null above, which stops the flow here with the same
        // toast.
        if (imageFile == null) {
            ToastUtils.showShort(R.string.video_cover_img_failed);
            return;
        }
        // Copied into a final local so the compression callbacks can delete the uncompressed file.
        File finalImageFile = imageFile;
        // Compresses the cover into the same folder; ignoreBy(8) leaves files under 8 KB
        // uncompressed.
        Luban.with(this)
                .load(imageFile)
                .setFocusAlpha(false)
                .ignoreBy(8)
                .setTargetDir(CommonAppConfig.VIDEO_PATH)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Keeps only the file name and marks it as compressed, so 1234.jpg becomes
                        // 1234_c.jpg beside the original.
                        int indexOf = filePath.lastIndexOf("/");
                        return filePath.substring(indexOf + 1).replace(".jpg", "_c.jpg");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The uncompressed frame is deleted once the compressed copy exists,
                        // leaving one cover file per video.
                        if (finalImageFile.exists()) {
                            finalImageFile.delete();
                        }
                        // The compressed file's path is the one that gets uploaded as the cover.
                        videoFileThumbPath = file.getAbsolutePath();
                        showLoading();
                        Map<String,Object> map = new HashMap<>();
                        // Same key fetch as the image flow; a null or empty reply stops here with
                        // a toast, otherwise the shared upload service is rebuilt and the cover
                        // upload starts.
                        uploadApiModel.getCosTempKeys(map, DynamicPubActivity.this, new NetCallback<JsonBean>() {
                            @Override
                            public void onSuccess(JsonBean data) {
                                List<TempKeysWrapp> tempKeysWrapps = data.fromJsonList(new TypeToken<List<TempKeysWrapp>>() {
                                }.getType());
                                if(null != tempKeysWrapps) {
                                    if(!tempKeysWrapps.isEmpty()) {
                                        qTempKeys = tempKeysWrapps.get(0).getTempKeys();
                                        mySessionCredentialProvider = new MySessionCredentialProvider(qTempKeys);
                                        cosXmlService = UploadUtil.cosXml(DynamicPubActivity.this,qTempKeys,mySessionCredentialProvider);
                                        uploadVideoPic(videoFileThumbPath);
                                    }
                                    else {
                                        closeLoading();
                                        ToastUtils.showShort("CosTempKeys获取失败");
                                    }
                                }
                                else {
                                    closeLoading();
                                    ToastUtils.showShort("CosTempKeys获取失败");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtils.showShort(msg);
                                closeLoading();
                            }
                        });
                        // Runs right after the key request is sent, before any upload completes,
                        // so the button reflects the state at that moment.
                        setPublishEnable(true);
                    }

                    // On compression failure the uncompressed frame is deleted and no upload
                    // starts.
                    @Override
                    public void onError(Throwable e) {
                        finalImageFile.delete();
                        ToastUtils.showShort(R.string.video_cover_img_failed);
                    }
                })
                .launch();


    }
    @BindView(R.id.cityView)
    TextView cityView;
    /**
     * Created once on the first picker open and reused, together with its select listener.
     */
    PickerOptions mPickerOptions;
    /**
     * Three lists kept index-aligned: options1Items[i] is a province, options2Items[i] its city
     * names, options3Items[i][c] the areas of city c.
     */
    private List<AddressJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Opens the province and city picker; the popup receives only the first two levels.
     */
    protected void showPickView() {
        // The options and their listener are built only once, so later opens reuse the same
        // colors, spacing and callback.
        if (null == mPickerOptions) {
            mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            mPickerOptions.textColorCenter = ContextCompat.getColor(this, R.color.c_7C3AEA);
            mPickerOptions.textColorOut = ContextCompat.getColor(this, R.color.c_2e);
            mPickerOptions.lineSpacingMultiplier = 3;
            mPickerOptions.textSizeContent = 15;
            mPickerOptions.itemsVisibleCount = 5;
            mPickerOptions.dividerType = WheelView.DividerType.FILL;
            mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Each level falls back to an empty string when its list is empty, which
                    // avoids index errors before data has loaded.
                    String opt1tx = options1Items.size() > 0 ?
                            options1Items.get(options1).getPickerViewText() : "";

                    String opt2tx = options2Items.size() > 0
                            && options2Items.get(options1).size() > 0 ?
                            options2Items.get(options1).get(options2) : "";

                    String opt3tx = options2Items.size() > 0
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(options2).size() > 0 ?
                            options3Items.get(options1).get(options2).get(options3) : "";


                    // Only the second-level name is written to the city label, so picking province
                    // 2, city 0 shows options2Items.get(2).get(0).
                    cityView.setText(opt2tx);

                }
            };
        }

        // Each open creates a fresh popup that is destroyed on dismiss; the option lists are
        // shared, not rebuilt.
        HomeTownSelectPop homeTownSelectPop = new HomeTownSelectPop(this,mPickerOptions,options1Items,options2Items);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(homeTownSelectPop).show();
    }
    /**
     * Reads province.json, parses it, and flattens it into the three aligned lists, one entry per
     * province in file order.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        ArrayList<AddressJsonBean> provinceList = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = provinceList;

        // For a province whose cities are A with areas x,y and B with area z, this adds [A,B] to
        // options2Items and [[x,y],[z]] to options3Items.
        for (int i = 0; i < provinceList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Each city adds its name and its area list at the same index, which keeps levels two
            // and three aligned.
            for (int c = 0; c < provinceList.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinceList.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(provinceList.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Parses a JSON array into AddressJsonBean entries one element at a time; any parse error
     * stops the loop, and the entries read up to that point are returned.
     */
    public ArrayList<AddressJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            // Each element is turned back into a string and handed to Gson separately.
            for (int i = 0; i < data.length(); i++) {
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null, at worst an empty list, so callers can loop over it directly.
        return detail;
    }

    /**
     * Runs initJsonData through AsyncUtil and reports to callback; the loaded data is read from
     * the option fields, not from the emitted value.
     */
    protected void loadJson(NetCallback<AddressJsonBean> callback) {
        AsyncUtil.createAsync(new ObservableOnSubscribe<AddressJsonBean>() {
            @Override
            public void subscribe(ObservableEmitter<AddressJsonBean> emitter) throws Exception {
                initJsonData();
                // An empty bean is emitted only to mark completion; the caller's onSuccess ignores
                // it.
                AddressJsonBean sim = new AddressJsonBean();
                emitter.onNext(sim);
                emitter.onComplete();
            }
        },this,callback);
    }

    @Override
    protected void onDestroy() {
        // The soft keyboard opened in initWidget is hidden before the activity is torn down.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }
}
