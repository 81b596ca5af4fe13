/*
 * Lets a user fill in or edit the profile (avatar, nickname, sex, birthday and needs) and submit
 * it. On start, initWidget sets up the views and getData asks the server for the edit status; that
 * answer sets isFirst, fills the form and decides whether the current avatar is kept. A new avatar
 * goes through a permission request, the gallery picker, a temporary-key request, an upload and a
 * server image check; only a passed check sets imageUrl. commitViewClick checks the fields held in
 * the views, imageUrl and selectList, then calls one of two endpoints chosen by isFirst. The
 * callbacks share these fields.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.QTempKeys;
import com.priroria.wb.common.entity.TempKeysWrapp;
import com.priroria.wb.common.entity.event.SkipEvent;
import com.priroria.wb.common.entity.event.UpdateInfoEvent;
import com.priroria.wb.common.entity.resp.CheckEditStatusResp;
import com.priroria.wb.common.entity.resp.CheckObj;
import com.priroria.wb.common.entity.resp.NeedsWrap;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UploadApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.DateFormatUtil;
import com.priroria.wb.common.util.FastClickUtil;
import com.priroria.wb.common.util.MySessionCredentialProvider;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.UploadUtil;
import com.priroria.wb.common.util.glide.GlideEngine;
import com.priroria.wb.common.util.glide.GlideUtil;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.adapter.NeedAdapter;
import com.priroria.wb.view.pop.BirthdaySelectPop;
import com.priroria.wb.view.pop.NeedSelectPop;
import com.priroria.wb.view.pop.SexSelectPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterInfoActivity extends DarkToolbarActivity {
    /**
     * Launches the screen with the isFromHome flag; initWidget reads it back with false as the
     * default. After a successful commit the flag decides whether another screen opens.
     */
    public static void start(Activity activity, boolean isFromHome) {
        Intent intent = new Intent(activity, RegisterInfoActivity.class);
        intent.putExtra("isFromHome", isFromHome);
        activity.startActivity(intent);
    }

    @BindView(R.id.userImageView)
    RoundImageView userImageView;


    @BindView(R.id.closeView)
    ImageView closeView;
    @BindView(R.id.addView)
    ImageView addView;
    @BindView(R.id.nicknameView)
    EditText nicknameView;
    @BindView(R.id.ageTxtView)
    TextView ageTxtView;
    @BindView(R.id.llTopViewView)
    View llTopViewView;
    @BindView(R.id.llNeedView)
    View llNeedView;
    @BindView(R.id.needTxtView)
    TextView needTxtView;
    @BindView(R.id.needRecyclerView)
    RecyclerView needRecyclerView;
    @BindView(R.id.rejectTxtView)
    TextView rejectTxtView;
    @BindView(R.id.phTxtView)
    TextView phTxtView;
    @BindView(R.id.sexView)
    TextView sexView;

    /**
     * The date last picked in the birthday picker. initPick opens the picker at this date, or at
     * today when it is null. The birthday loaded from the server is only shown as text and is
     * never parsed into this field.
     */
    Date selectDate;
    /**
     * The chosen needs. NeedAdapter and NeedSelectPop receive this same list object, so the code
     * always changes it in place (clear then addAll) and never swaps in a new list. On commit it
     * is joined with commas.
     */
    List<String> selectList = new ArrayList<>();

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, llTopViewView);
        EventBus.getDefault().register(this);
        setTitleText("注册资料");
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        userImageView.setRadius(SizeUtils.dp2px(5));
        refreshHeadImage();
        refreshNeedView();
        getData();
    }

    NeedAdapter needAdapter;

    /**
     * Binds a horizontal list of the chosen needs. Tapping any item opens the same needs dialog as
     * tapping the needs row.
     */
    protected void refreshNeedView() {
        needAdapter = new NeedAdapter(selectList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        needRecyclerView.setNestedScrollingEnabled(false);
        needRecyclerView.setLayoutManager(manager);
        needRecyclerView.setAdapter(needAdapter);
        needAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                llNeedDialog();
            }
        });
    }

    @OnClick(R.id.closeView)
    public void closeViewClick() {
        // Clearing the URL lets rlIamgeViewClick open the gallery again. It also makes commit ask
        // for an avatar until a new one passes checkImage.
        imageUrl = "";
        refreshHeadImage();
    }

    /**
     * Loads the edit status and fills the form from its first entry. For example, status "1" with
     * avatar_status "0" makes isFirst true, shows the rejection text and empties imageUrl. The
     * user then has to upload a new avatar, and the commit goes to regUpdateInfo.
     */
    protected void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        apiModel.checkEditStatus(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                List<CheckEditStatusResp> respList = data.fromJsonList(new TypeToken<List<CheckEditStatusResp>>() {
                }.getType());
                if (respList != null && !respList.isEmpty()) {
                    checkEditStatusResp = respList.get(0);
                    // isFirst is false only when both flags are "1". It decides whether sex can
                    // still be chosen and which endpoint commit calls.
                    if ("1".equals(checkEditStatusResp.getStatus()) && "1".equals(checkEditStatusResp.getAvatar_status())) {
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }
                    // A rejected avatar ("0") is dropped rather than shown, so commit cannot send
                    // it again. Any other value keeps the server's avatar URL, or "" when there is
                    // no user.
                    if("0".equals(checkEditStatusResp.getAvatar_status())){
                        rejectTxtView.setVisibility(View.VISIBLE);
                        imageUrl = "";
                    }else{
                        rejectTxtView.setVisibility(View.INVISIBLE);
                        imageUrl = checkEditStatusResp.getUser() != null ? checkEditStatusResp.getUser().getAvatar() : "";
                    }
                    CheckEditStatusResp.User user = checkEditStatusResp.getUser();
                    if(user != null) {
                        // The sex code is stored locally as soon as it loads, before any commit.
                        Tools.saveSex(user.getSex());
                        nicknameView.setText(user.getNickname());
                        // Maps codes to the labels that commit maps back: "1" to "男" and "2" to
                        // "女". Any other code leaves the field empty, which a first registration
                        // must then fill in.
                        if("1".equals(user.getSex())){
                            sexView.setText("男");
                        }else if("2".equals(user.getSex())){
                            sexView.setText("女");
                        }else{
                            sexView.setText("");
                        }
                        ageTxtView.setText(user.getBirthday());
                        String sNeeds = user.getNeeds();
                        // The stored selection is replaced only when the server sends a non-empty
                        // string. For example, "a,b" becomes ["a","b"] and is copied into
                        // selectList, so the list stays mutable even though Arrays.asList returns
                        // a fixed-size list.
                        if(sNeeds != null && !TextUtils.isEmpty(sNeeds)){
                            List<String> needs = Arrays.asList(sNeeds.split(","));
                            if(needs.isEmpty()){
                                needTxtView.setVisibility(View.VISIBLE);
                            }else{
                                needTxtView.setVisibility(View.GONE);
                            }
                            selectList.clear();
                            selectList.addAll(needs);
                            needAdapter.notifyDataSetChanged();
                        }
                    }
                    GlideUtil.showImgDef(imageUrl,R.color.white, userImageView);
                    refreshHeadImage();
                } else {
                    // In this case checkEditStatusResp stays null, so the next commit tap fetches
                    // again instead of submitting.
                    ToastUtils.showShort("无用户信息");
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                closeLoading();
                ToastUtils.showShort(errMsg);
            }
        });

    }

    @OnClick(R.id.rlIamgeView)
    public void rlIamgeViewClick() {
        // While an avatar is set, tapping the image area does nothing. The user must first clear
        // it with closeView.
        if (!TextUtils.isEmpty(imageUrl)){
             return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);//权限请求框架
        // The callback gets true only when both storage permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                //权限通过则打开相册
                imageClick();
            } else {
                //否则提示权限未打开
                ToastUtils.showShort("应用权限未打开");
            }
        });

    }

    /**
     * Opens the gallery for one image, cropped square and compressed. The chosen file is then
     * uploaded with fresh temporary keys and passed on to checkImage.
     */
    public void imageClick() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .isAndroidQTransform(true)
                .isCompress(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection mode, so the result's first item is the chosen image.
                        LocalMedia localMedia = result.get(0);
                        String localPath;
                        // Picks the most processed file that exists: compressed, then cropped,
                        // then the Android Q copy, then the raw path.
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            localPath = localMedia.getCompressPath();
                        } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                            localPath = localMedia.getCutPath();
                        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                            localPath = localMedia.getAndroidQToPath();
                        } else {
                            localPath = localMedia.getPath();
                        }
                        // The loading indicator stays up through the key request, the upload and
                        // the image check. It closes on any failure or when checkImage gets its
                        // answer.
                        showLoading();
                        HashMap<String, Object> map = new HashMap<>();
                        // New temporary keys are fetched for every upload, and a new credential
                        // provider and COS service are built from them.
                        uploadApiModel.getCosTempKeys(map, RegisterInfoActivity.this, new NetCallback<JsonBean>() {
                            @Override
                            public void onSuccess(JsonBean data) {
                                List<TempKeysWrapp> wrappList = data.fromJsonList(new TypeToken<List<TempKeysWrapp>>() {
                                }.getType());
                                if (wrappList != null && !wrappList.isEmpty()) {
                                    TempKeysWrapp wrapp = wrappList.get(0);
                                    qTempKeys = wrapp.getTempKeys();
                                    mySessionCredentialProvider = new MySessionCredentialProvider(qTempKeys);
                                    cosXmlService = UploadUtil.cosXml(RegisterInfoActivity.this, qTempKeys, mySessionCredentialProvider);
                                    UploadUtil.upload(localPath, UploadUtil.UPLOAD_PIC, qTempKeys, cosXmlService, new UploadUtil.UploadBack() {
                                        @Override
                                        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                            // The upload callbacks are moved to the UI thread
                                            // before they touch views or start the next request.
                                            RegisterInfoActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // accessUrl, the uploaded file's URL, is what
                                                    // checkImage checks and, if it passes, what commit
                                                    // sends as the avatar.
                                                    COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                                    checkImage(uploadTaskResult.accessUrl);

                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException
                                                serviceException) {
                                            RegisterInfoActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only a service exception is shown to the user. A
                                                    // client-side failure just closes the loading
                                                    // indicator.
                                                    if (serviceException != null) {
                                                        ToastUtils.showShort(serviceException.getMessage());
                                                    }
                                                    closeLoading();
                                                }
                                            });

                                        }
                                    });
                                } else {
                                    // With no keys in the response, the upload is dropped without
                                    // a message.
                                    closeLoading();
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                ToastUtils.showShort(errMsg);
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
     * Only a check of "1" stores imageUrl, which commit needs, and shows the preview.
     */
    protected void checkImage(String imgUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", imgUrl);
        map.put("type", 0);
        uploadApiModel.checkImage(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                List<CheckObj> checkObjs = data.fromJsonList(new TypeToken<List<CheckObj>>() {
                }.getType());
                // Uploads only start while imageUrl is empty, so any answer other than "1" leaves
                // the placeholder shown and shows no message.
                if (checkObjs != null && !checkObjs.isEmpty()) {
                    CheckObj checkObj = checkObjs.get(0);
                    if ("1".equals(checkObj.getCheck())) {
                        imageUrl = imgUrl;
                        GlideUtil.showImgDef(imageUrl,R.color.white, userImageView);
                        refreshHeadImage();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failed check leaves no avatar, and commit will ask for one.
                imageUrl = "";
                ToastUtils.showShort(errMsg);
                closeLoading();
            }
        });
    }

    protected void compareFace() {
        HashMap<String, Object> map = new HashMap<>();
        apiModel.compareFace(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    @OnClick(R.id.commitView)
    public void commitViewClick() {
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        // Without an answer from the status check it is not known whether this is a first
        // registration (isFirst), so it is asked again instead of committing.
        if (checkEditStatusResp == null) {
            getData();
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showShort("请上传头像");
            return;
        }
        String nickname = nicknameView.getText().toString().trim();
        String sex = sexView.getText().toString().trim();
        String birthday = ageTxtView.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        // Sex is required only on the first registration, because llSexViewClick blocks changes
        // after that.
        if (isFirst && TextUtils.isEmpty(sex)) {
            ToastUtils.showShort("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShort("请选择生日");
            return;
        }
        if (selectList.isEmpty()) {
            ToastUtils.showShort("请选择需求");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("avatar", imageUrl);
        map.put("name", nickname);
        // Only the two labels map to codes 1 and 2; any other text stops the commit. When isFirst
        // is false, no sex is sent at all.
        if(isFirst){
            if ("男".equals(sex)) {
                map.put("sex", 1);
            } else if ("女".equals(sex)) {
                map.put("sex", 2);
            } else {
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showShort("请选择性别");
                }
                return;
            }
        }
        map.put("birthday", birthday);
        // Joins the needs with commas, for example ["a","b","c"] becomes "a,b,c". This is the
        // format getData splits on load.
        String sNeeds = "";
        for (int i = 0; i < selectList.size(); i++) {
            sNeeds = sNeeds + selectList.get(i);
            if (i != selectList.size() - 1) {
                sNeeds = sNeeds + ",";
            }
        }
        map.put("needs", sNeeds);
        showLoading();
        // A first registration calls regUpdateInfo and then opens CompleteInfoActivity, while an
        // edit calls upUserInfo and then opens MainActivity. Neither screen is opened when the
        // user came from home. Both paths post UpdateInfoEvent and then close this screen.
        if(isFirst){
            apiModel.regUpdateInfo(map, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean data) {
                    EventBus.getDefault().post(new UpdateInfoEvent());
                    closeLoading();
                    // This branch always put an Integer 1 or 2 under "sex", so the stored value is
                    // "1" or "2".
                    Tools.saveSex(""+map.get("sex"));
                    if (!isFromHome) {
                        CompleteInfoActivity.start(RegisterInfoActivity.this, isFromHome, false);
                    }
                    RegisterInfoActivity.this.finish();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ToastUtils.showShort(errMsg);
                    closeLoading();
                }
            });
        }else{
            apiModel.upUserInfo(map, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean data) {
                    EventBus.getDefault().post(new UpdateInfoEvent());
                    closeLoading();
                    if (!isFromHome) {
                        MainActivity.start(RegisterInfoActivity.this);
                    }
                    RegisterInfoActivity.this.finish();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ToastUtils.showShort(errMsg);
                    closeLoading();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(SkipEvent event) {
        finish();
    }

    /**
     * The first entry of the last edit-status response. While it is null, commit refetches instead
     * of submitting.
     */
    CheckEditStatusResp checkEditStatusResp;

    @OnClick(R.id.llSexView)
    public void llSexViewClick(View view) {
        view.requestFocus();
        if(!isFirst){
            ToastUtils.showShort("性别设置后不能修改");
            return;
        }
        // sexSelectPos starts at -1 until a choice is made. It is passed to the pop, and
        // sexCallback updates it.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new SexSelectPop(this, sexSelectPos, sexCallback)).show();
    }

    @OnClick(R.id.llageView)
    public void llageViewClick(View view) {
        view.requestFocus();
        // initPick must run before the pop is built, because it creates and fills the
        // mPickerOptions the pop receives. Without it, the first tap would pass null options.
        initPick(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                ageTxtView.setText(DateFormatUtil.getyyyy_MM_dd(date));
            }
        });
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new BirthdaySelectPop(this, mPickerOptions))
                .show();
    }

    @OnClick(R.id.llNeedView)
    public void llNeedViewClick(View view) {
        llNeedDialog();
    }

    /**
     * Fetches the needs options once and caches them in needs. An empty answer caches an empty
     * list, which the isEmpty check treats as missing, so the next tap asks again. On failure
     * needs stays null and no dialog opens.
     */
    protected void llNeedDialog() {
        llNeedView.requestFocus();
        if (needs == null || needs.isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Tools.getUid());
            map.put("token", Tools.getToken());
            showLoading();
            apiModel.getNeedsList(map, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean data) {
                    closeLoading();
                    List<NeedsWrap> respList = data.fromJsonList(new TypeToken<List<NeedsWrap>>() {
                    }.getType());
                    if (respList != null && !respList.isEmpty()) {
                        NeedsWrap needsWrap = respList.get(0);
                        needs = needsWrap.getNeeds();
                    } else {
                        needs = new ArrayList<>();
                    }
                    showNeedDialog();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    closeLoading();
                }
            });
        } else {
            showNeedDialog();
        }
    }

    /**
     * Gives the pop the full option list and the current selection. Its callback copies the result
     * into selectList and shows the hint text when nothing is chosen.
     */
    protected void showNeedDialog() {
        new XPopup.Builder(RegisterInfoActivity.this)
                .isDestroyOnDismiss(true)
                .asCustom(new NeedSelectPop(RegisterInfoActivity.this, needs, selectList, new NeedSelectPop.SelectNeedCallback() {
                    @Override
                    public void onSelectBack(List<String> nlist) {
                        if (nlist.isEmpty()) {
                            needTxtView.setVisibility(View.VISIBLE);
                        } else {
                            needTxtView.setVisibility(View.GONE);
                        }
                        selectList.clear();
                        selectList.addAll(nlist);
                        needAdapter.notifyDataSetChanged();
                    }
                }))
                .show();
    }

    /**
     * The needs options cached by llNeedDialog, null until the first successful fetch.
     */
    List<String> needs;
    boolean isFirst;
    boolean isFromHome;
    /**
     * The avatar URL sent on commit. It is null before the status loads, "" when cleared or
     * rejected, and set only by getData or a passed checkImage.
     */
    String imageUrl;
    /**
     * Built again for each upload from the keys fetched for that upload.
     */
    MySessionCredentialProvider mySessionCredentialProvider;
    CosXmlService cosXmlService;
    QTempKeys qTempKeys;

    UserApiModel apiModel = new UserApiModel();
    UploadApiModel uploadApiModel = new UploadApiModel();

    PickerOptions mPickerOptions;

    /**
     * Builds the picker styling only once, but resets the start date and replaces the listener on
     * every call. A null listener keeps the previous one.
     */
    protected void initPick(OnTimeSelectListener timeSelectListener) {
        if (mPickerOptions == null) {
            mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
            mPickerOptions.textColorCenter = ContextCompat.getColor(this, R.color.c_7C3AEA);
            mPickerOptions.textColorOut = ContextCompat.getColor(this, R.color.c_2e);
            mPickerOptions.lineSpacingMultiplier = 3;
            mPickerOptions.textSizeContent = 15;
            mPickerOptions.itemsVisibleCount = 5;
            mPickerOptions.dividerType = WheelView.DividerType.FILL;
        }
        Calendar calendar = Calendar.getInstance();
        if (selectDate != null) {
            calendar.setTime(selectDate);
        }
        mPickerOptions.date = calendar;
        if (timeSelectListener != null) mPickerOptions.timeSelectListener = timeSelectListener;
    }

    /**
     * Only toggles the add, close and hint views, and clears the bitmap when there is no URL.
     * Callers load a non-empty image with GlideUtil before calling this.
     */
    public void refreshHeadImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            userImageView.setImageBitmap(null);
            closeView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
            phTxtView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            phTxtView.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initWidget.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Index of the last sex choice, -1 when none has been made in this session.
     */
    int sexSelectPos = -1;

    /**
     * Records the choice's index for the next time the pop opens, and its label, which commit maps
     * to a code.
     */
    SexSelectPop.SelectCallback sexCallback = new SexSelectPop.SelectCallback() {

        @Override
        public void onSelectBack(int position, String item) {
            sexSelectPos = position;
            sexView.setText(item);
        }

    };
}
