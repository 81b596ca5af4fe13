/*
 * Drives the signed-in user's own profile screen: one base-info request fills the profile fields,
 * the photo and video grids, a strip of at most five gifts and a paged list of dynamics, and the
 * same request runs again on resume, on pull-to-refresh, on load-more and on update events. Four
 * section layouts under an IdeaScrollView are kept in step with a four-tab TabLayout through a
 * list of cumulative section offsets, which is recomputed shortly after any content change. Photos
 * upload as a queue, one file at a time: fetch temporary COS keys, upload, run the image check,
 * then register the URL. A video uploads as a single chain: grab a frame as a cover, compress it,
 * fetch keys, upload and check the cover, then upload and register the video. EventBus events
 * posted here or elsewhere keep the coin label, likes and the photo, video and dynamic lists in
 * sync, and face verification runs two server requests before handing off to the
 * WbCloudFaceVerifySdk.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.entity.FigureLabel;
import com.priroria.wb.common.entity.Gift;
import com.priroria.wb.common.entity.LikeItem;
import com.priroria.wb.common.entity.QTempKeys;
import com.priroria.wb.common.entity.TempKeysWrapp;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.CoinChangeEvent;
import com.priroria.wb.common.entity.event.DynamicLikeEvent;
import com.priroria.wb.common.entity.event.UpdateInfoEvent;
import com.priroria.wb.common.entity.resp.CheckObj;
import com.priroria.wb.common.entity.resp.base.FileResponse;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.entity.resp.base.PhotoBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.network.model.PhotoApiModel;
import com.priroria.wb.common.network.model.UploadApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.network.model.VideoApiModel;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.FastClickUtil;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.MySessionCredentialProvider;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.UploadUtil;
import com.priroria.wb.common.util.glide.GlideEngine;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.common.view.pop.OpenVipPop;
import com.priroria.wb.common.view.scrollview.IdeaScrollView;
import com.priroria.wb.common.view.scrollview.IdeaViewPager;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.event.PhotoRemoveEvent;
import com.priroria.wb.milian.entity.bean.event.VideoRemoveEvent;
import com.priroria.wb.milian.entity.event.DynamicRemoveEvent;
import com.priroria.wb.milian.entity.resp.GetFaceIdResp;
import com.priroria.wb.milian.entity.resp.GetFaceParams;
import com.priroria.wb.milian.entity.resp.Isfree;
import com.priroria.wb.milian.entity.resp.Photoid;
import com.priroria.wb.milian.entity.resp.Videoid;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicPubActivity;
import com.priroria.wb.milian.ui.activity.login.CompleteInfoActivity;
import com.priroria.wb.milian.ui.activity.login.RegisterInfoActivity;
import com.priroria.wb.milian.ui.activity.photo.PhotoViewActivity;
import com.priroria.wb.milian.ui.activity.photo.VideoPlayActivity;
import com.priroria.wb.milian.ui.activity.user.FansActivity;
import com.priroria.wb.milian.ui.activity.user.FllowActivity;
import com.priroria.wb.milian.ui.activity.user.MyGiftActivity;
import com.priroria.wb.milian.ui.activity.user.MyProfitActivity;
import com.priroria.wb.milian.ui.activity.user.SettingActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.activity.user.VipActivity;
import com.priroria.wb.milian.ui.activity.user.VisitListActivity;
import com.priroria.wb.milian.ui.adapter.DynamicAdapter;
import com.priroria.wb.milian.ui.adapter.GifAdapter;
import com.priroria.wb.milian.ui.adapter.GridImageAdapter;
import com.priroria.wb.milian.ui.adapter.GridVideoAdapter;
import com.priroria.wb.milian.ui.adapter.HomeDynamicAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 我的
 */
public class MineTabFragment extends BaseFragment implements HomeDynamicAdapter.OnParentChildClick, OnRefreshLoadMoreListener {

    public static final String DATA_MODE_DESENSE = "data_mode_desense";
    public static final String TAG = "MineTabFragment";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rlVipView)
    RelativeLayout rlVipView;
    @BindView(R.id.avatarImageView)
    ImageView avatarImageView;
    @BindView(R.id.nicknameView)
    TextView nicknameView;
    @BindView(R.id.sexView)
    ImageView sexView;
    @BindView(R.id.immortalView)
    TextView immortalView;
    @BindView(R.id.authedView)
    ImageView authedView;
    @BindView(R.id.followsTxtView)
    TextView followsTxtView;
    @BindView(R.id.fansTxtView)
    TextView fansTxtView;
    @BindView(R.id.visitorsTxtView)
    TextView visitorsTxtView;
    @BindView(R.id.llsignView)
    LinearLayout llsignView;
    @BindView(R.id.signTxtView)
    TextView signTxtView;
    @BindView(R.id.coinView)
    TextView coinView;
    @BindView(R.id.heightTxtView)
    TextView heightTxtView;
    @BindView(R.id.weightTxtView)
    TextView weightTxtView;
    @BindView(R.id.ageTxtView)
    TextView ageTxtView;
    @BindView(R.id.constellationView)
    TextView constellationView;
    @BindView(R.id.hometownView)
    TextView hometownView;
    @BindView(R.id.needsView)
    TextView needsView;
    @BindView(R.id.figureLabelView)
    TextView figureLabelView;
    @BindView(R.id.wechatView)
    TextView wechatView;
    @BindView(R.id.gifNumView)
    TextView gifNumView;
    @BindView(R.id.giftRecyclerView)
    RecyclerView giftRecyclerView;
    /**
     * Built in initGiftView over giftObjList, so getBaseInfo refreshes the gift grid by changing
     * that list and then notifying this adapter.
     */
    GifAdapter gifAdapter;
    @BindView(R.id.noGifView)
    TextView noGifView;
    @BindView(R.id.photoNumView)
    TextView photoNumView;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R.id.videoNumView)
    TextView videoNumView;
    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;
    @BindView(R.id.llDynamicNumTxtView)
    TextView llDynamicNumTxtView;
    @BindView(R.id.llDynamicView)
    LinearLayout llDynamicView;
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewPager)
    IdeaViewPager viewPager;
    @BindView(R.id.ideaScrollView)
    IdeaScrollView ideaScrollView;
    @BindView(R.id.oneLayout)
    View oneLayout;
    @BindView(R.id.twoLayout)
    View twoLayout;
    @BindView(R.id.threeLayout)
    View threeLayout;
    @BindView(R.id.fourLayout)
    View fourLayout;

    /**
     * Last successful base-info response; null until the first one arrives, and kept when a later
     * response parses to null, so refreshUserView and the face-result callback may see older data.
     */
    UserBaseInfo userBaseInfo;
    /**
     * Gifts shown in the five-column grid; getBaseInfo clears it and refills it with at most the
     * first five gifts the server returns.
     */
    List<Gift.GiftObj> giftObjList = new ArrayList<>();

    GridImageAdapter photoAdapter;
    /**
     * Photo cap; the picker may add maxSelectNum minus the current count, so with 9 photos it
     * allows 3 more and with 12 it refuses.
     */
    int maxSelectNum = 12;
    /**
     * Filled from the server in getBaseInfo, appended to by the upload chain and shrunk by
     * onPhotoRemoveEvent; each of these then notifies photoAdapter through refreshPhotoView.
     */
    private List<FileResponse> photoList = new ArrayList<>();

    GridVideoAdapter videoAdapter;
    /**
     * Video cap, checked against videoList.size() before the picker opens; the picker itself
     * selects a single video.
     */
    int maxVideoSelectNum = 8;
    /**
     * Item clicks cast entries to VideoBean, and every entry added here is a VideoBean, either
     * from the server list or from a finished upload.
     */
    private List<FileResponse> videoList = new ArrayList<>();

    List<String> titleList = new ArrayList<>();
    DynamicAdapter dynamicAdapter;
    /**
     * Tabs in the same order as titleList; index i refers to section i of the scroll view, and
     * onTabSelected finds that index by comparing tab objects by identity.
     */
    List<TabLayout.Tab> tabList = new ArrayList<>();

    public static MineTabFragment newInstance() {
        return new MineTabFragment();
    }

    /**
     * Cleared while a tab is selected because the user scrolled, so onTabSelected does not scroll
     * the view back to the top of that section.
     */
    private boolean isNeedScrollTo = true;
    /**
     * Local paths shared across the asynchronous video chain: addVideo sets the video path,
     * createVideoThumb sets the compressed cover path, and uploadVideoPic and checkVideoImage read
     * them later, so only one video chain can be tracked at a time.
     */
    String videoFileThumbPath;
    String videoFilePath;
    /**
     * Upload credentials and client, rebuilt from fresh temporary keys each time a photo batch or
     * a video cover is ready, before any UploadUtil.upload call that reads them.
     */
    QTempKeys qTempKeys;
    MySessionCredentialProvider mySessionCredentialProvider;
    CosXmlService cosXmlService;
    /**
     * The cover URL is stored after the cover passes the image check and the video URL after the
     * video upload; setVideo sends both.
     */
    String videoUrl, videoThumbUrl;
    UserApiModel userApiModel = new UserApiModel();
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    PhotoApiModel photoApiModel = new PhotoApiModel();
    VideoApiModel videoApiModel = new VideoApiModel();
    UploadApiModel uploadApiModel = new UploadApiModel();
    /**
     * Queue of local photo paths for the current batch; its head is the file in flight, and each
     * finished or failed step removes the head before starting on the next.
     */
    List<String> currentfiles = new ArrayList<>();
    /**
     * Results of the two requests that precede face verification; the order number in
     * getFaceIdResp is sent again to confirm the result after the SDK finishes.
     */
    GetFaceIdResp getFaceIdResp;
    GetFaceParams getFaceParams;
    /**
     * Read from the app's manifest meta-data when the fragment is constructed and passed to the
     * face SDK as app id and licence.
     */
    final String wbAppid = CommonAppConfig.getMetaDataString("WBAppid");
    final String keyLicence = CommonAppConfig.getMetaDataString("KeyLicence");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    protected void initWidget(View root) {
        // Order matters: tabs must exist before initIdeaView reads tabList.get(0), and the
        // adapters must exist before fetchData, whose callback notifies them; the EventBus
        // registration here is undone in onDestroy.
        super.initWidget(root);
        EventBus.getDefault().register(this);
        StatusBarUtil.setPaddingSmart(getActivity(), llTopViewView);
        initSmartRefreshlayout();
        // Title order fixes the tab index, and the index matches the section layouts oneLayout to
        // fourLayout used in initDistance.
        titleList.add("资料");
        titleList.add("相册");
        titleList.add("视频");
        titleList.add("动态");
        for (String s : titleList) {
            TabLayout.Tab tab = tabLayout.newTab().setText(s);
            tabList.add(tab);
            tabLayout.addTab(tab);
        }
        initIdeaView();
        initPhotoList();
        initVideoList();
        initDynamic();
        refreshDistance();
        initGiftView();

        // First load runs as a refresh, so dynamics replace the adapter's contents instead of
        // being appended.
        fetchData(true);
    }


    /**
     * ====================================================================================================================基本信息
     **/

    @Override
    public void onResume() {
        // Every resume reloads the whole profile as a refresh, so edits made on other screens show
        // up; the dynamic adapter gets back(false) and onResume here, paired with back(true) and
        // onPause in onPause.
        super.onResume();
        fetchData(true);
        if (dynamicAdapter != null) {
            dynamicAdapter.back(false);
            dynamicAdapter.onResume();
        }
        refreshDistance();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dynamicAdapter != null) {
            dynamicAdapter.back(true);
            dynamicAdapter.onPause();
        }
    }

    protected void initSmartRefreshlayout() {
        // One listener serves both gestures: onRefresh reloads from scratch and onLoadMore appends
        // the next page of dynamics.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    protected void getBaseInfo(boolean isRefresh) {
        // Sends uid, token and the base class's page counter; one response carries profile,
        // photos, videos, gifts and a page of dynamics, and onSuccess fills each section in turn.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("p", mNextRequestPage);
        userApiModel.getBaseInfo(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                // Spinners stop first, so a response that parses to null still ends the refresh or
                // load-more animation.
                stopRefresh();
                userBaseInfo = e.fromJson(UserBaseInfo.class);
                if (userBaseInfo == null) return;
                // Cached copy is what checkPubMiss reads back through Tools.getInfo when deciding
                // whether the user may publish.
                if (userBaseInfo.getInfo() != null) Tools.saveInfo(userBaseInfo.getInfo());

                /* ======================================================================================================================刷新个人信息*/
                refreshUserView();

                /* ======================================================================================================================刷新个人照片*/
                List<PhotoBean> photoBeans = userBaseInfo.getPhotos();
                // A null photo list counts as empty, so the grid is cleared rather than left
                // stale.
                if (photoBeans == null) photoBeans = new ArrayList<>();
                // Photos and videos are replaced on every call, load-more included; only dynamics
                // are appended page by page.
                photoList.clear();
                photoList.addAll(photoBeans);
                refreshPhotoView();

                /* ======================================================================================================================刷新个人视频*/
                List<VideoBean> videoBeans = userBaseInfo.getVideos();
                if (videoBeans == null) videoBeans = new ArrayList<>();
                videoList.clear();
                videoList.addAll(videoBeans);
                // Videos are redrawn here without refreshVideoView; section offsets are recomputed
                // by the refreshDistance call after the gift block.
                videoAdapter.notifyDataSetChanged();
                videoNumView.setText(videoList.size() + "");

                /* ======================================================================================================================刷新礼物*/
                Gift gift = userBaseInfo.getGift();
                if (gift != null) {
                    List<Gift.GiftObj> giftObjs = gift.getList();
                    if (giftObjs == null) giftObjs = new ArrayList<>();
                    gifNumView.setText("礼物总数 " + gift.getNums() + " ");
                    int total = 0;
                    try {
                        // The count arrives as a string; null or non-numeric text leaves total at
                        // 0, so the empty placeholder shows, while "3" hides it.
                        total = Integer.parseInt(gift.getNums());
                    } catch (Exception ex) {
                    }
                    if (total > 0) {
                        noGifView.setVisibility(View.GONE);
                    } else {
                        noGifView.setVisibility(View.VISIBLE);
                    }
                    giftObjList.clear();
                    // Grid has five columns, so at most five gifts are shown: with 8 gifts the
                    // loop copies indices 0 to 4, with 3 all of them.
                    if (giftObjs.size() <= 5) {
                        giftObjList.addAll(giftObjs);
                    } else {
                        List<Gift.GiftObj> list = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            list.add(giftObjs.get(i));
                        }
                        giftObjList.addAll(list);
                    }
                    gifAdapter.notifyDataSetChanged();
                } else {
                    // With no gift object the placeholder shows, but giftObjList is not cleared,
                    // so gifts from an earlier response stay in the grid.
                    noGifView.setVisibility(View.VISIBLE);
                }
                refreshDistance();

                /* ======================================================================================================================刷新动态*/

                List<DynamicItem> list = userBaseInfo.getDynamics();
                if (list == null) list = new ArrayList<>();
                // A refresh swaps in the new page; a load-more appends it to what the adapter
                // already holds.
                if (isRefresh) {
                    dynamicAdapter.refreshData(list);
                    dynamicAdapter.setNewInstance(list);
                    if (list.isEmpty()) {
                        llDynamicView.setVisibility(View.VISIBLE);
                    } else {
                        llDynamicView.setVisibility(View.VISIBLE);
                    }
                } else {
                    dynamicAdapter.addData(list);
                }
                // Counts loaded items, so after two pages of 10 the label reads 20.
                llDynamicNumTxtView.setText("" + dynamicAdapter.getData().size());
                refreshDistance();
                Log.e("Tag", "");

            }

            @Override
            public void onFailure(int code, String msg) {
                // After a failed load-more the page counter steps back by one, so the next
                // load-more asks for the same page again.
                if (!isRefresh) mNextRequestPage--;
                stopRefresh();
                ToastUtils.showShort(msg);
            }
        });

    }

    /**
     * Shared by getBaseInfo's peers, the removal event and the upload chain: redraws the grid,
     * recounts, and schedules a new offset pass because the grid height may have changed.
     */
    protected void refreshPhotoView() {
        photoAdapter.notifyDataSetChanged();
        photoNumView.setText("" + photoList.size());
        refreshDistance();
    }

    protected void refreshVideoView() {
        videoAdapter.notifyDataSetChanged();
        videoNumView.setText("" + videoList.size());
        refreshDistance();
    }

    protected void refreshUserView() {
        // Without info every field keeps its previous text; otherwise each field below is
        // overwritten, with empty values blanking it.
        if (userBaseInfo == null || userBaseInfo.getInfo() == null) return;
        UserBaseInfo.UserBeant item = userBaseInfo.getInfo();
        // Only "1" counts as VIP; INVISIBLE hides the badge but keeps its space in the layout.
        boolean isVip = "1".equals(item.getIsvip());
        if (isVip) {
            rlVipView.setVisibility(View.VISIBLE);
        } else {
            rlVipView.setVisibility(View.INVISIBLE);
        }
        ImgLoader.display(getContext(), item.getAvatar(), avatarImageView);
        nicknameView.setText(item.getUser_nickname());

        String sex = item.getSex();// 性别 1男 2女
        // Only "1" and "2" set the icon. Any other value, or none, leaves the previous image in place.
        switch (sex == null ? "" : sex) {
            case "1":
                sexView.setImageResource(R.mipmap.sex_nan_32);
                break;
            case "2":
                sexView.setImageResource(R.mipmap.sex_nv_32);
                break;
        }

        String realPersonAuth = item.getReal_person_auth();// 是否真人认证 1是
        // Only "1" swaps the tappable verify view for the verified badge; the face flow's success
        // path repeats this toggle after marking the cached info.
        if ("1".equals(realPersonAuth)) {
            immortalView.setVisibility(View.GONE);
            authedView.setVisibility(View.VISIBLE);
        } else {
            immortalView.setVisibility(View.VISIBLE);
            authedView.setVisibility(View.GONE);
        }

        // Counts are shown exactly as the server sends them; the follow, fan and visitor click
        // handlers later read this text back and compare it with "0".
        followsTxtView.setText(item.getFollows());
        fansTxtView.setText(item.getFans());
        visitorsTxtView.setText(item.getVisitors());
        if (!TextUtils.isEmpty(item.getSignature())) {
            llsignView.setVisibility(View.VISIBLE);
        } else {
            llsignView.setVisibility(View.GONE);
        }
        signTxtView.setText(item.getSignature());
        // Same " 觅币" suffix format as onCoinChangeEvent uses, so both paths render the balance
        // identically.
        coinView.setText(item.getCoin() + " 觅币");
        // An empty height or weight blanks the field instead of showing the unit alone; a value
        // such as "170" becomes "170cm".
        if (TextUtils.isEmpty(item.getHeight())) {
            heightTxtView.setText("");
        } else {
            heightTxtView.setText(item.getHeight() + "cm");
        }
        if (TextUtils.isEmpty(item.getWeight())) {
            weightTxtView.setText("");
        } else {
            weightTxtView.setText(item.getWeight() + "kg");
        }
        ageTxtView.setText(item.getAge() + "岁");
        constellationView.setText(item.getConstellation());

        String province = item.getProvince();// 省份
        String city = item.getCity();// 城市
        // Empty province blanks the field; one special province value is shown alone with no city,
        // and otherwise the text is "province-city", such as "A-B".
        if (TextUtils.isEmpty(province)) {
            hometownView.setText("");
        } else {
            if ("好像在火星".equals(province)) {
                hometownView.setText(province);
            } else {
                hometownView.setText(province + "-" + city);
            }
        }
        String needs = item.getNeeds();// 需求 ,隔开
        if (TextUtils.isEmpty(needs)) needs = "";
        // Needs come comma-separated from the server and are shown with bars, so "a,b,c" becomes
        // "a | b | c".
        needs = needs.replace(",", " | ");
        needsView.setText(needs);

        List<FigureLabel> label_list = item.getLabel_list();
        String labelText = "";
        if (label_list != null && !label_list.isEmpty()) {
            // Separator goes only between names: labels X, Y, Z give "X | Y | Z", and a single
            // label X gives "X".
            for (int i = 0; i < label_list.size(); i++) {
                FigureLabel label = label_list.get(i);
                if (i != label_list.size() - 1) {
                    labelText += label.getName() + " | ";
                } else {
                    labelText += label.getName();
                }
            }
            figureLabelView.setText(labelText);
        } else {
            figureLabelView.setText("");
        }
        wechatView.setText(item.getWechat());
    }

    @OnClick(R.id.registerView)
    public void registerViewClick() {
        RegisterInfoActivity.start(getActivity(), true);
    }

    @OnClick(R.id.settingsView)
    public void settingsViewClick() {
        SettingActivity.start(getActivity());
    }

    @OnClick(R.id.immortalView)
    public void immortalViewClick() {
        // 人像认证
        if (FastClickUtil.isFastClick2()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        ToastUtils.showShort("准备开始人脸认证");
        // Two requests run in sequence: first the face id and order number, then the sign and
        // nonce; only when both return a non-empty list does the SDK start, and an empty list
        // stops the flow silently.
        userApiModel.getFaceId(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                List<GetFaceIdResp> result = e.fromJsonList(new TypeToken<List<GetFaceIdResp>>() {
                }.getType());
                if (result == null || result.isEmpty()) return;
                getFaceIdResp = result.get(0);
                userApiModel.getFaceParams(MineTabFragment.this, new NetCallback<JsonBean>() {
                    @Override
                    public void onSuccess(JsonBean e) {
                        List<GetFaceParams> result = e.fromJsonList(new TypeToken<List<GetFaceParams>>() {
                        }.getType());
                        if (result == null || result.isEmpty()) return;
                        getFaceParams = result.get(0);
                        // Grade mode, with the app id from the manifest and the user's uid as the
                        // SDK's user id.
                        openCloudFaceService(
                                FaceVerifyStatus.Mode.GRADE,
                                wbAppid,
                                getFaceIdResp.getOrderNo(),
                                getFaceParams.getSign(),
                                getFaceIdResp.getFaceId(),
                                getFaceParams.getNonce(),
                                Tools.getUid()
                        );
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public void getFaceId(FaceVerifyStatus.Mode mode, String userId) {


    }

    @OnClick(R.id.widget_img_add)
    public void addDynimicViewClick() {
        // Publishing is gated by checkPubMiss, the same gate used by the add view inside the
        // dynamic list.
        checkPubMiss();
    }

    @OnClick(R.id.rlVipView)
    public void vipViewClick() {
        VipActivity.start(getActivity());
    }

    @OnClick(R.id.llFllowView)
    public void llFllowViewClick() {
        // 关注
        String num = followsTxtView.getText().toString().trim();
        if ("0".equals(num)) {
            ToastUtils.showShort("还没有关注的人");
            return;
        }
        FllowActivity.start(getActivity());
    }

    @OnClick(R.id.llFansView)
    public void llFansViewClick() {
        // 粉丝
        String num = fansTxtView.getText().toString().trim();
        if ("0".equals(num)) {
            ToastUtils.showShort("还没有粉丝");
            return;
        }
        FansActivity.start(getActivity());
    }

    @OnClick(R.id.llVisitView)
    public void llVisitViewClick() {
        // 谁看过我
        String num = visitorsTxtView.getText().toString().trim();
        if ("0".equals(num)) {
            ToastUtils.showShort("还没有访客");
            return;
        }
        VisitListActivity.start(getActivity());
    }

    @OnClick(R.id.llProfitView)
    public void llProfitViewClick() {
        MyProfitActivity.start(getActivity());
    }

    // 充值
    @OnClick(R.id.chargeView)
    public void chargeViewClick() {
        // Opened by route path through ARouter instead of a direct start call.
        ARouter.getInstance().build("/app/MyCoinActivity").navigation();
    }

    @OnClick(R.id.llGiftView)
    public void llGiftViewClick() {
        // 我的礼物
        MyGiftActivity.forward(getActivity(), Tools.getUid());
    }

    @OnClick(R.id.llsignView)
    public void llsignViewClick() {
        // 我的签名
        CompleteInfoActivity.start(getActivity(), true, false, true);
    }

    @OnClick(R.id.editImageView)
    public void editImageViewClick() {
        // 编辑
        CompleteInfoActivity.start(getActivity(), true, false);
    }

    @OnClick(R.id.editTxtView)
    public void editTxtViewClick() {
        // 编辑
        CompleteInfoActivity.start(getActivity(), true, true);
    }

    /**
     * ====================================================================================================================基本信息
     **/


    /**
     * ====================================================================================================================刷新位置
     **/
    protected void refreshDistance() {
        // Defers initDistance by 50 ms on the main thread so it measures after the current adapter
        // and text updates; calls are not merged, so several quick changes each schedule their own
        // recompute.
        tabLayout.postDelayed(() -> initDistance(), 50);
    }
    /**
     * ====================================================================================================================刷新位置
     **/


    /**
     * ====================================================================================================================刷新位置
     **/
    protected void initIdeaView() {
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Selected before the tab listener below is added, so this initial selection does not
        // scroll the view.
        tabLayout.selectTab(tabList.get(0), true);
        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float v) {
            }

            @Override
            public void onChangedFirstColor(float v) {

            }

            @Override
            public void onChangedSecondColor(float v) {

            }
        });
        ideaScrollView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int i) {
                // Scrolling into section i selects tab i with the flag cleared, so onTabSelected
                // recomputes offsets but skips setPosition; the flag is set again right after.
                isNeedScrollTo = false;
                tabLayout.selectTab(tabList.get(i), true);
                isNeedScrollTo = true;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Offsets are measured again before any scroll, so a tab tap uses the current
                // section heights.
                initDistance();
                // Finds the tapped tab's index by identity; a user tap, with the flag set, scrolls
                // the view to section i.
                for (int i = 0; i < tabList.size(); i++) {
                    if (tabList.get(i) == tab) {
                        if (isNeedScrollTo) {
                            ideaScrollView.setPosition(i);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Measures with UNSPECIFIED width and height, so the result is the height the view wants
     * without constraints, which can differ from its laid-out height when content wraps.
     */
    public int getMeasureHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

    protected void initDistance() {
        // Builds cumulative offsets, where entry i is the sum of the heights of the sections
        // before i and the last entry is the total: heights 400, 300, 200, 500 give [0, 400, 700,
        // 900, 1400].
        ArrayList<Integer> arrayDistance = new ArrayList<Integer>();
        arrayDistance.add(0);
        arrayDistance.add(getMeasureHeight(oneLayout));
        arrayDistance.add(getMeasureHeight(oneLayout) + getMeasureHeight(twoLayout));
        arrayDistance.add(getMeasureHeight(oneLayout) + getMeasureHeight(twoLayout) + getMeasureHeight(threeLayout));
        arrayDistance.add(getMeasureHeight(oneLayout) + getMeasureHeight(twoLayout) + getMeasureHeight(threeLayout) + getMeasureHeight(fourLayout));
        ideaScrollView.setArrayDistance(arrayDistance);
    }

    protected void initGiftView() {
        gifAdapter = new GifAdapter(giftObjList);
        // Five columns fit the five-gift cap in getBaseInfo; nested scrolling is off so the outer
        // scroll view handles all scrolling.
        giftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        giftRecyclerView.setNestedScrollingEnabled(false);
        giftRecyclerView.setAdapter(gifAdapter);
    }
    /**
     * ====================================================================================================================刷新位置
     **/


    /**
     * ====================================================================================================================刷新照片
     **/
    GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // With the grid full the picker never opens; addPic repeats the same check before
            // starting the picker.
            int num = maxSelectNum - photoList.size();
            if (num == 0) {
                ToastUtils.showShort("最多选择" + maxSelectNum + "张照片");
                return;
            }
            addPic();
        }
    };

    private void initPhotoList() {
        photoAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        photoAdapter.setList(photoList);
        // Computed while photoList is still empty, so the adapter receives the full cap of 12.
        photoAdapter.setSelectMax(maxSelectNum - photoList.size());
        // Delete controls stay hidden in this grid; removals made elsewhere arrive through
        // onPhotoRemoveEvent.
        photoAdapter.setShowDelete(false);
        photoAdapter.setmItemDetelListener(onItemDetelListener);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Viewer receives the whole list and the tapped position, so it can page through
                // all photos.
                PhotoViewActivity.start(getActivity(), photoList, true, position);
            }
        });
        photoRecyclerView.setNestedScrollingEnabled(false);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        photoRecyclerView.setAdapter(photoAdapter);
        refreshDistance();
    }

    protected void addPic() {
        int num = maxSelectNum - photoList.size();
        if (num == 0) {
            ToastUtils.showShort("最多选择" + maxSelectNum + "张照片");
            return;
        }
        // Picker limit is what remains under the cap, so with 10 photos already present at most 2
        // can be picked.
        PictureSelector.create(this).
                openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(num)
                .isAndroidQTransform(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<String> files = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // With isAndroidQTransform on, the transformed copy's path is used
                            // when present; otherwise the media's own path.
                            String path = !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                            files.add(path);
                        }
                        // Replaces the queue with this batch; nothing uploads until fresh keys
                        // arrive.
                        currentfiles.clear();
                        currentfiles.addAll(files);
                        // Loading stays up until the queue empties or a key request fails; each
                        // branch of the chain ends by closing it.
                        showLoading();
                        HashMap<String, Object> map = new HashMap<>();
                        uploadApiModel.getCosTempKeys(map, MineTabFragment.this, new NetCallback<JsonBean>() {
                            @Override
                            public void onSuccess(JsonBean e) {
                                List<TempKeysWrapp> result = e.fromJsonList(new TypeToken<List<TempKeysWrapp>>() {
                                }.getType());
                                if (result == null || result.isEmpty()) {
                                    closeLoading();
                                    ToastUtils.showShort("CosTempKeys获取失败");
                                    return;
                                }
                                qTempKeys = result.get(0).getTempKeys();
                                mySessionCredentialProvider = new MySessionCredentialProvider(qTempKeys);
                                cosXmlService = UploadUtil.cosXml(getContext(), qTempKeys, mySessionCredentialProvider);
                                // Starts the chain only after credentials and the COS client are
                                // rebuilt, since uploadPic reads both fields.
                                upoadPics();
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

    GridImageAdapter.OnItemDetelListener onItemDetelListener = new GridImageAdapter.OnItemDetelListener() {
        @Override
        public void onItemsChange(int size) {
            // Count comes from the adapter's own size, and offsets are recomputed because the grid
            // height changes.
            photoNumView.setText(size + "");
            refreshDistance();
        }
    };
    /**
     * ====================================================================================================================刷新照片
     **/


    /**
     * ====================================================================================================================刷新视频
     **/
    GridImageAdapter.OnAddPicClickListener onAddVideoClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int num = maxVideoSelectNum - videoList.size();
            if (num == 0) {
                ToastUtils.showShort("最多选择" + maxVideoSelectNum + "个视频");
                return;
            }
            addVideo();
        }
    };

    private void initVideoList() {
        // Set up like the photo grid but with two columns; setSelectMax is computed from the empty
        // list, so it receives 8.
        videoAdapter = new GridVideoAdapter(getContext(), onAddVideoClickListener);
        videoAdapter.setList(videoList);
        videoAdapter.setSelectMax(maxVideoSelectNum - videoList.size());
        videoAdapter.setShowDelete(false);
        videoAdapter.setmItemDetelListener(onItemVideoDetelListener);
        videoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                VideoBean bean = (VideoBean) videoList.get(position);
                VideoPlayActivity.start(getActivity(), bean, true);
            }
        });
        videoRecyclerView.setNestedScrollingEnabled(false);
        videoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        videoRecyclerView.setAdapter(videoAdapter);
        refreshDistance();
    }

    protected void addVideo() {
        // Single selection only; the cap check lives in onAddVideoClickListener, which is the
        // entry point shown for opening this picker.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Uses the first selected item, preferring the transformed copy's path as
                        // in addPic, and hands it to createVideoThumb.
                        LocalMedia media = result.get(0);
                        String path = !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                        videoFilePath = path;
                        createVideoThumb();

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    GridImageAdapter.OnItemDetelListener onItemVideoDetelListener = new GridImageAdapter.OnItemDetelListener() {
        @Override
        public void onItemsChange(int size) {
            // Mirrors the photo delete listener: count from the adapter's size, then a new offset
            // pass.
            videoNumView.setText(size + "");
            refreshDistance();
        }
    };
    /**
     * ====================================================================================================================刷新视频
     **/


    /**
     * ====================================================================================================================刷新动态
     **/
    protected void initDynamic() {
        // Starts empty; getBaseInfo fills it, replacing on refresh and appending on load-more.
        dynamicAdapter = new DynamicAdapter(new ArrayList<>(), getActivity(), 0, 0);
        dynamicAdapter.setOnParentChildClick(this);
        dynamicAdapter.setShowAddView(false);
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicRecyclerView.setNestedScrollingEnabled(false);
        dynamicRecyclerView.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicItem dynamicItem = dynamicAdapter.getItem(position);
                DynamicDetailActivity.start(getActivity(), dynamicItem.getId());
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Item is looked up first for every case; each case below reads from it except the
                // add view, which only opens the publish gate.
                DynamicItem dynamicItem = dynamicAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.addView:
                        checkPubMiss();
                        break;
                    case R.id.llUserView:
                        UserHomeActivity.start(getActivity(), dynamicItem.getUserinfo().getId());
                        break;
                    case R.id.moreView:
                        // A bottom list with one entry; choosing it deletes the dynamic at once,
                        // with no confirm step.
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asBottomList("", new String[]{"删除此条动态"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                delDynamic(dynamicItem);
                                            }
                                        })
                                .show();
                        break;
                    case R.id.likesImageView:
                        addLike(dynamicItem, position);
                        break;
                    case R.id.singleImageView:// 点击图片查看
                        // A single image opens the URL viewer at index 0 of the item's thumbs.
                        List<String> items = dynamicItem.getThumbs();
                        ImageView imageView = (ImageView) view;
                        showImageDiag(imageView, 0, items);
                        break;
                    case R.id.flVideoContViw:
                        // A VideoBean carrying only the href is enough for VideoPlayActivity here.
                        VideoBean videoBean = new VideoBean();
                        videoBean.setHref(dynamicItem.getHref());
                        VideoPlayActivity.start(getActivity(), videoBean, false, true);
                        Log.e("flVideoContViw", dynamicItem.getHref());
                        break;
                    default:
                        break;
                }
            }

        });
    }
    /**
     * ====================================================================================================================刷新动态
     **/


    /**
     * ====================================================================================================================事件传递
     **/
    // 刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoEvent(UpdateInfoEvent e) {
        // Profile edits made elsewhere trigger a full reload as a refresh.
        fetchData(true);
    }

    // 刷新图片信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoRemoveEvent(PhotoRemoveEvent e) {
        // Removes the first photo whose id matches; breaking right after remove stops the for-each
        // loop before the modified list can raise ConcurrentModificationException.
        String photoid = e.getId();
        for (FileResponse bean : photoList) {
            if (photoid.equals(bean.getId())) {
                photoList.remove(bean);
                refreshPhotoView();
                break;
            }
        }
    }

    // 刷新视频信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRemoveEvent(VideoRemoveEvent e) {
        // Same first-match removal as photos, for videos, followed by a video redraw and offset
        // pass.
        String videoid = e.getId();
        for (FileResponse bean : videoList) {
            if (videoid.equals(bean.getId())) {
                videoList.remove(bean);
                refreshVideoView();
                break;
            }
        }
    }

    // 刷新觅币
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent e) {
        coinView.setText(e.getCoin() + " 觅币");
    }

    /**
     * A like given here or on another screen: the row of that dynamic shows its new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLike(DynamicLikeEvent e) {
        // Only the first matching row is updated; the count is stored as a string, and the
        // "payload" argument asks the adapter for a partial rebind of that row. addLike on this
        // screen relies on this handler to update its own row.
        List<DynamicItem> data = dynamicAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(e.getDynamicid())) {
                data.get(i).setLikes(e.getLikeItem().getNums() + "");
                data.get(i).setIslike(e.getLikeItem().getIslike());
                dynamicAdapter.notifyItemChanged(i, "payload");
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicRemoveEvent(DynamicRemoveEvent e) {
        // delDynamic removes the item itself and then posts this event, so when it reaches this
        // fragment the id is no longer found and the loop ends without a change.
        List<DynamicItem> data = dynamicAdapter.getData();
        if (data == null || data.isEmpty()) return;
        for (DynamicItem item : data) {
            if (item.getId().equals(e.getDynamicId())) {
                dynamicAdapter.remove(item);
                return;
            }
        }
    }
    /**
     * ====================================================================================================================事件传递
     **/


    @Override
    public void onDestroy() {
        // Matches the register call in initWidget, so no further events reach this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        if (dynamicAdapter != null)
            dynamicAdapter.release();
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fetchData(false);
    }

    @Override
    protected void fetchData(boolean isRefresh) {
        // Base class runs first, then the base-info request with the same refresh flag.
        super.fetchData(isRefresh);
        getBaseInfo(isRefresh);
    }

    @Override
    protected void stopRefresh() {
        // Finishes both animations whichever one was running, so one call covers success and
        // failure of either gesture.
        super.stopRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected void showImageDiag(ImageView imageView, int position, List<String> items) {
        // Opens the URL viewer at the given index; the image view is not passed on.
        PhotoViewActivity.startUrls(getActivity(), items, false, position);
    }

    protected void addLike(DynamicItem dynamicItem, int pos) {
        showLoading();
        // The request carries uid, token, dynamic id and a sign computed with MD5Util.getMD5 over
        // the dynamic-id and uid pieces plus a fixed string, all passed to StringUtil.contact in
        // that order.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", dynamicItem.getId());
        String sign = MD5Util.getMD5(StringUtil.contact("dynamicid=" + dynamicItem.getId(),
                "&uid=" + Tools.getUid(),
                "&",
                "SIGN_SECRET_PLACEHOLDER"));
        map.put("sign", sign);
        dynamicApiModel.addLike(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                closeLoading();
                List<LikeItem> result = e.fromJsonList(new TypeToken<List<LikeItem>>() {
                }.getType());
                // With an empty result the loading closes but no event is posted, so the row keeps
                // its old like state.
                if (result == null || result.isEmpty()) return;
                LikeItem likeItem = result.get(0);
                DynamicLikeEvent event = new DynamicLikeEvent();
                event.setDynamicid(dynamicItem.getId());
                event.setLikeItem(likeItem);
                // The row is not changed here; the event updates it through onDynamicLike and
                // reaches any other subscribed screen too.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    protected void delDynamic(DynamicItem dynamicItem) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", dynamicItem.getId());
        showLoading();
        dynamicApiModel.delDynamic(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                // Removed locally first; the event then tells other screens, while this fragment's
                // own handler finds nothing left to remove.
                dynamicAdapter.remove(dynamicItem);
                closeLoading();
                ToastUtils.showShort("删除成功");
                EventBus.getDefault().post(new DynamicRemoveEvent(dynamicItem.getId()));
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void onPCClick(int parentPos, int position, Object items, View v) {
        // parentPos picks the dynamic and position picks the image within its thumbs, so the
        // viewer opens on the tapped image.
        DynamicItem dynamicItem = dynamicAdapter.getItem(parentPos);
        List<String> thumbs = dynamicItem.getThumbs();
        ImageView imageView = (ImageView) v;
        showImageDiag(imageView, position, thumbs);
    }

    protected void upoadPics() {
        // Uploads the head of the queue; each later step removes the head and calls uploadPic on
        // the next, until the queue empties, then the grid redraws and loading closes.
        uploadPic(currentfiles.get(0));
    }

    protected void uploadPic(String file) {
        UploadUtil.upload(file, UploadUtil.UPLOAD_PIC, qTempKeys, cosXmlService, new UploadUtil.UploadBack() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Results are handled on the UI thread; if the fragment has lost its activity the
                // chain stops here.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cast to the transfer task's result to read the file's access URL, which
                        // is then sent to the image check.
                        COSXMLUploadTask.COSXMLUploadTaskResult fileResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        checkImage(fileResult.accessUrl);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only service exceptions are shown; client-side failures move on without
                        // a message.
                        if (serviceException != null) {
                            ToastUtils.showShort(serviceException.getMessage());
                        }
                        // A failed upload drops its file and continues: with three files and the
                        // second failing, file 1 is checked, file 2 is dropped, and file 3 is
                        // uploaded.
                        currentfiles.remove(0);
                        if (currentfiles.isEmpty()) {
                            closeLoading();
                            refreshPhotoView();
                        } else {
                            uploadPic(currentfiles.get(0));
                        }
                    }
                });
            }
        });
    }

    protected void checkImage(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("type", 0);
        uploadApiModel.checkImage(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                // The head is removed as soon as the check answers, before the result is read, so
                // every branch below continues with the next file.
                currentfiles.remove(0);
                List<CheckObj> result = e.fromJsonList(new TypeToken<List<CheckObj>>() {
                }.getType());
                // An empty check result is treated like a rejection: the file is skipped and the
                // chain continues.
                if (result == null || result.isEmpty()) {
                    if (currentfiles.isEmpty()) {
                        refreshPhotoView();
                        closeLoading();
                    } else {
                        uploadPic(currentfiles.get(0));
                    }
                    return;
                }
                CheckObj checkObj = result.get(0);
                // Only "1" passes; setPhoto registers the URL, and the returned id plus URL form a
                // new PhotoBean appended locally. A rejected image is skipped without a message.
                if ("1".equals(checkObj.getCheck())) {
                    photoApiModel.setPhoto(url, MineTabFragment.this, new NetCallback<JsonBean>() {
                        @Override
                        public void onSuccess(JsonBean e) {
                            List<Photoid> result = e.fromJsonList(new TypeToken<List<Photoid>>() {
                            }.getType());
                            if (result != null && !result.isEmpty()) {
                                Photoid photoid = result.get(0);
                                PhotoBean bean = new PhotoBean();
                                bean.setId(photoid.getPhotoid());
                                bean.setUrl(url);
                                photoList.add(bean);
                            }
                            if (currentfiles.isEmpty()) {
                                refreshPhotoView();
                                closeLoading();
                            } else {
                                uploadPic(currentfiles.get(0));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // A failed registration still continues the queue, so one bad file
                            // never stalls the rest of the batch.
                            if (currentfiles.isEmpty()) {
                                refreshPhotoView();
                                closeLoading();
                            } else {
                                uploadPic(currentfiles.get(0));
                            }
                        }
                    });
                } else {
                    if (currentfiles.isEmpty()) {
                        refreshPhotoView();
                        closeLoading();
                    } else {
                        uploadPic(currentfiles.get(0));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                currentfiles.remove(0);
                ToastUtils.showShort(msg);
                if (currentfiles.isEmpty()) {
                    closeLoading();
                    refreshPhotoView();
                } else {
                    uploadPic(currentfiles.get(0));
                }
            }
        });

    }

    protected void checkVideoImage(String url) {

        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("type", 0);
        uploadApiModel.checkImage(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                List<CheckObj> result = e.fromJsonList(new TypeToken<List<CheckObj>>() {
                }.getType());
                if (result == null || result.isEmpty()) {
                    closeLoading();
                    return;
                }
                CheckObj checkObj = result.get(0);
                if ("1".equals(checkObj.getCheck())) {
                    videoThumbUrl = url;
                    uploadVideo(videoFilePath);
                } else {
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

    // 上传视频
    protected void uploadVideo(String file) {
        // Uses the credentials and client rebuilt in createVideoThumb's key request; on success
        // the video URL and cover URL are registered together.
        UploadUtil.upload(file, UploadUtil.UPLOAD_VIDEO, qTempKeys, cosXmlService, new UploadUtil.UploadBack() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        COSXMLUploadTask.COSXMLUploadTaskResult fileResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        videoUrl = fileResult.accessUrl;
                        videoApiModel.setVideo(videoThumbUrl, videoUrl, MineTabFragment.this, new NetCallback<JsonBean>() {
                            @Override
                            public void onSuccess(JsonBean e) {
                                // Loading closes before parsing, so an empty result ends the flow
                                // quietly without adding a grid item.
                                closeLoading();
                                List<Videoid> result = e.fromJsonList(new TypeToken<List<Videoid>>() {
                                }.getType());
                                if (result == null || result.isEmpty()) return;
                                Videoid videoid = result.get(0);
                                // Built with the same shape the server list uses: cover in url,
                                // video in href, which VideoPlayActivity reads.
                                VideoBean item = new VideoBean();
                                item.setId(videoid.getVideoid());
                                item.setUrl(videoThumbUrl);
                                item.setHref(videoUrl);
                                videoList.add(item);
                                refreshVideoView();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtils.showShort(msg);
                                closeLoading();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceException != null) {
                            ToastUtils.showShort(serviceException.getMessage());
                        }
                        closeLoading();
                    }
                });
            }
        });
    }

    // 上传视频封面
    protected void uploadVideoPic(String file) {
        // First upload of the video chain, sent with the picture type; its URL goes to
        // checkVideoImage.
        UploadUtil.upload(file, UploadUtil.UPLOAD_PIC, qTempKeys, cosXmlService, new UploadUtil.UploadBack() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        COSXMLUploadTask.COSXMLUploadTaskResult fileResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        checkVideoImage(fileResult.accessUrl);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceException != null) {
                            ToastUtils.showShort(serviceException.getMessage());
                        }
                        closeLoading();
                    }
                });
            }
        });
    }

    private void createVideoThumb() {
        String filePath = videoFilePath;
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        // A negative time lets the retriever pick a representative frame; the retriever is
        // released in finally whether or not a frame was found.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            //获取视频封面帧
            bitmap = retriever.getFrameAtTime(-1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    // release is wrapped because it can throw IOException, which would otherwise
                    // escape the finally block.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // No frame means no cover and no upload; loading has not been shown yet, so there is
        // nothing to close.
        if (bitmap == null) {
            ToastUtils.showShort(R.string.video_cover_img_failed);
            return;
        }
        //创建目录
        File vDir = new File(CommonAppConfig.VIDEO_PATH);
        if (!vDir.exists()) {
            vDir.mkdirs();
        }
        // Named by current milliseconds, for example "<millis>.jpg", inside the video directory
        // created just above.
        String fileName = CommonAppConfig.VIDEO_PATH + System.currentTimeMillis() + ".jpg";
        //创建图片文件
        File file = new File(fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //通过压缩将图片输出到指定文件中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure clears file so the check below stops the flow with the same toast
            // as a missing frame.
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (file == null) {
            ToastUtils.showShort(R.string.video_cover_img_failed);
            return;
        }
        File finalImageFile = file;
        Luban.with(getContext())
                .load(file)
                .setFocusAlpha(false)
                .ignoreBy(8)
                .setTargetDir(CommonAppConfig.VIDEO_PATH)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Keeps only the last path segment and adds a suffix: ".../123.jpg"
                        // becomes "123_c.jpg", so the output does not overwrite its source in the
                        // same directory.
                        int indexOf = filePath.lastIndexOf("/");
                        return filePath.substring(indexOf + 1)
                                .replace(".jpg", "_c.jpg");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // The uncompressed frame is deleted once the compressed copy exists; only
                        // the compressed file is uploaded.
                        if (finalImageFile.exists()) {
                            finalImageFile.delete();
                        }
                        videoFileThumbPath = compressedFile.getAbsolutePath();
                        // Loading starts only here; every later failure in the chain closes it.
                        showLoading();
                        HashMap<String, Object> map = new HashMap<>();
                        uploadApiModel.getCosTempKeys(map, MineTabFragment.this, new NetCallback<JsonBean>() {
                            @Override
                            public void onSuccess(JsonBean e) {
                                List<TempKeysWrapp> result = e.fromJsonList(new TypeToken<List<TempKeysWrapp>>() {
                                }.getType());
                                if (result == null || result.isEmpty()) {
                                    closeLoading();
                                    ToastUtils.showShort("CosTempKeys获取失败");
                                    return;
                                }
                                // Same key refresh as the photo flow, done just before the cover
                                // upload that reads these fields.
                                qTempKeys = result.get(0).getTempKeys();
                                mySessionCredentialProvider = new MySessionCredentialProvider(qTempKeys);
                                cosXmlService = UploadUtil.cosXml(getContext(), qTempKeys, mySessionCredentialProvider);
                                uploadVideoPic(videoFileThumbPath);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtils.showShort(msg);
                                closeLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The uncompressed frame is removed on error too; no loading was shown, so
                        // only a toast is needed.
                        finalImageFile.delete();
                        ToastUtils.showShort(R.string.video_cover_img_failed);
                    }
                }).launch();
    }


    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String appId, String orderNo, String sign, String faceId, String nonce, String userId) {


        Log.d(TAG, "openCloudFaceService");
        Bundle param = new Bundle();
        // Arguments follow the SDK constructor order: face id, order number, app id, a fixed
        // version string, nonce, user id, sign, mode, licence.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                appId,
                "1.0.0",
                nonce,
                userId,
                sign,
                mode,
                keyLicence);

        param.putSerializable("inputData", inputData);
        // With the SDK's own success and fail pages off, outcomes are shown by the toasts and
        // popups in the callbacks below.
        param.putBoolean("showSuccessPage", false);
        param.putBoolean("showFailPage", false);
        param.putBoolean("playVoice", true);
        param.putString("customerTipsInLive", "");
        param.putString("customerTipsInUpload", "");
        param.putString("customerLongTip", "");
        // 比对类型
        param.putString("compareType", "idCard");
        param.putBoolean("isEnableLog", false);

        Log.d(TAG, "WbCloudFaceVerifySdk initSdk");
        // initSdk logs in first; verification starts only from onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(getActivity(), param, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                Log.i(TAG, "onLoginSuccess");
                closeLoading();
                // 开始刷脸认证
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(getActivity(), new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                Log.d(TAG, "刷脸成功!"
                                        + " liveRate=" + result.getLiveRate()
                                        + "; similarity=" + result.getSimilarity());

                                // An SDK success is confirmed with the server by order number; the
                                // auth flag is set locally only after that request succeeds.
                                Map<String, Object> map = new HashMap<>();
                                map.put("uid", Tools.getUid());
                                map.put("token", Tools.getToken());
                                map.put("order_no", getFaceIdResp.getOrderNo());
                                userApiModel.checkFaceResult(map, MineTabFragment.this, new NetCallback<JsonBean>() {
                                    @Override
                                    public void onSuccess(JsonBean e) {
                                        // Without a loaded profile the server has confirmed, but
                                        // the cached info and badge stay as they were.
                                        if (userBaseInfo == null) return;
                                        if (userBaseInfo.getInfo() != null) {
                                            UserBaseInfo.UserBeant userBeant = userBaseInfo.getInfo();
                                            // Marks the cached info as verified, saves it, and
                                            // swaps the verify view for the badge in the same way
                                            // refreshUserView does.
                                            userBeant.setReal_person_auth("1");
                                            Tools.saveInfo(userBeant);
                                            String realPersonAuth = userBeant.getReal_person_auth();// 是否真人认证 1是
                                            if ("1".equals(realPersonAuth)) {
                                                immortalView.setVisibility(View.GONE);
                                                authedView.setVisibility(View.VISIBLE);
                                            } else {
                                                immortalView.setVisibility(View.VISIBLE);
                                                authedView.setVisibility(View.GONE);
                                            }
                                            ToastUtils.showShort("刷脸成功");
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // A server rejection gets the same dialog as an SDK
                                        // failure, offering to edit the avatar through
                                        // RegisterInfoActivity.
                                        new XPopup.Builder(getContext())
                                                .isDestroyOnDismiss(true)
                                                .asConfirm("", "头像非视频本人，请修改头像后重新认证",
                                                        "取消", "去修改",
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                RegisterInfoActivity.start(getActivity(), true);
                                                            }
                                                        }, null, false)
                                                .show();
                                    }
                                });

                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！"
                                            + "domain=" + error.getDomain()
                                            + " ;code= " + error.getCode()
                                            + " ;desc=" + error.getDesc()
                                            + ";reason=" + error.getReason());

                                    // Failures from the compare server also log the live rate and
                                    // similarity scores.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate()
                                                + "; similarity=" + result.getSimilarity());
                                    }
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                                new XPopup.Builder(getContext())
                                        .isDestroyOnDismiss(true)
                                        .asConfirm("", "头像非视频本人，请修改头像后重新认证",
                                                "取消", "去修改",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        RegisterInfoActivity.start(getActivity(), true);
                                                    }
                                                }, null, false)
                                        .show();
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                        Log.d(TAG, "更新userId");
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                closeLoading();
                if (error != null) {
                    Log.d(TAG, "登录失败！"
                            + "domain=" + error.getDomain()
                            + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc()
                            + ";reason=" + error.getReason());
                    // Parameter errors get their own toast; any other login error shows code,
                    // reason and description.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        ToastUtils.showShort("传入参数有误！" + error.getDesc());
                    } else {
                        ToastUtils.showShort("登录刷脸sdk失败！" + error.getCode() + "-" + error.getReason() + "-" + error.getDesc());
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }


    /**
     * ============================================================================================检查权限
     **/

    protected void checkPubMiss() {
        // Gate order: no cached info does nothing; sex "2" or VIP "1" opens the publish screen at
        // once; everyone else needs the server check below.
        UserBaseInfo.UserBeant userBeant = Tools.getInfo();
        if(userBeant==null)return;
        if ("2".equals(userBeant.getSex())) {// 女
            DynamicPubActivity.start(getActivity());
            return;
        }
        if ("1".equals(userBeant.getIsvip())) {
            DynamicPubActivity.start(getActivity());
            return;
        }
        userApiModel.checkPermission(3, null, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean e) {
                List<Isfree> result = e.fromJsonList(new TypeToken<List<Isfree>>() {
                }.getType());
                if (result == null || result.isEmpty()) return;
                Isfree isfree = result.get(0);
                // Only "0" allows publishing; any other value shows the VIP popup, which cannot be
                // dismissed by touching outside it, and an empty result does nothing.
                String is_free = isfree.getIs_free();// 0 可发布，其他弹出开通会员
                if ("0".equals(is_free)) {
                    DynamicPubActivity.start(getActivity());
                } else {

                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(new OpenVipPop(getContext(), null))
                            .show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * ============================================================================================检查权限
     **/

}
