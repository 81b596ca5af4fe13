/*
 * Shows another user's profile page and lets the viewer act on that user. The target id comes from
 * the "liveuid" intent extra; initWidget builds the lists and then calls fetchData, whose single
 * getUserHome response fills the profile header, photo, video and gift grids and the paged
 * dynamics list. Click handlers start follow, block or report, paid WeChat unlock, WeChat invite,
 * private chat and video or voice calls; the call path runs from a permission request through
 * checkChatStatus into one of two launch requests. All handlers share userHomeInfo, which stays
 * null until the first successful fetch. EventBus like, remove and block events keep the cached
 * data in step with other screens.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.bean.ChatAnchorParam;
import com.priroria.wb.common.bean.ChatAudienceParam;
import com.priroria.wb.common.bean.PayConfigObj;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.entity.FigureLabel;
import com.priroria.wb.common.entity.Gift;
import com.priroria.wb.common.entity.LikeItem;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.UserHomeInfo;
import com.priroria.wb.common.entity.event.BlackEvent;
import com.priroria.wb.common.entity.event.DynamicLikeEvent;
import com.priroria.wb.common.entity.resp.AnchorLaunchResp;
import com.priroria.wb.common.entity.resp.CheckliveResp;
import com.priroria.wb.common.entity.resp.IsattentResponse;
import com.priroria.wb.common.entity.resp.StatusBen;
import com.priroria.wb.common.entity.resp.base.FileResponse;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.entity.resp.base.PhotoBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.network.model.ImApiModel;
import com.priroria.wb.common.network.model.LiveApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.network.util.MyCommonHttpUtil;
import com.priroria.wb.common.util.FastClickUtil;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.RouteUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.common.view.pop.UnlockPop;
import com.priroria.wb.im.ui.activity.ChatRoomActivity;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.ContentObj;
import com.priroria.wb.milian.entity.event.DynamicRemoveEvent;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicBaseActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.priroria.wb.milian.ui.activity.photo.PhotoViewActivity;
import com.priroria.wb.milian.ui.activity.photo.VideoPlayActivity;
import com.priroria.wb.milian.ui.adapter.DynamicAdapter;
import com.priroria.wb.milian.ui.adapter.GifAdapter;
import com.priroria.wb.milian.ui.adapter.GridImageAdapter;
import com.priroria.wb.milian.ui.adapter.GridVideoAdapter;
import com.priroria.wb.milian.ui.adapter.HomeDynamicAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen for one user, identified by liveuid. It receives refresh and load-more callbacks
 * from the SmartRefreshLayout and image-in-grid clicks from the dynamics adapter through
 * OnParentChildClick.
 */
public class UserHomeActivity extends DynamicBaseActivity implements HomeDynamicAdapter.OnParentChildClick, OnRefreshLoadMoreListener {

    @BindView(R.id.attentView)
    TextView attentView;//关注按钮
    @BindView(R.id.wechatView)
    TextView wechatView;//微信

    @BindView(R.id.inviteWechatView)
    TextView inviteWechatView;
    @BindView(R.id.showWechatView)
    TextView showWechatView;
    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R.id.thumbView)
    ImageView thumbView;
    @BindView(R.id.nicknameView)
    TextView nicknameView;

    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sexView)
    ImageView sexView;
    @BindView(R.id.vipView)
    ImageView vipView;
    @BindView(R.id.ageTxtView)
    TextView ageTxtView;
    @BindView(R.id.cityView)
    TextView cityView;

    @BindView(R.id.signTxtView)
    TextView signTxtView;
    @BindView(R.id.llsignTxtView)
    LinearLayout llsignTxtView;

    @BindView(R.id.fansTxtView)
    TextView fansTxtView;
    @BindView(R.id.heightView)
    TextView heightView;
    @BindView(R.id.weightView)
    TextView weightView;
    @BindView(R.id.constellationView)
    TextView constellationView;
    @BindView(R.id.hometownView)
    TextView hometownView;
    @BindView(R.id.last_online_timeView)
    TextView last_online_timeView;
    @BindView(R.id.figureLabelView)
    TextView figureLabelView;
    @BindView(R.id.llTopViewView)
    View llTopViewView;
    @BindView(R.id.isauthView)
    ImageView isauthView;

    @BindView(R.id.photoNumView)
    TextView photoNumView;
    @BindView(R.id.videoNumView)
    TextView videoNumView;
    @BindView(R.id.dynamicNumView)
    TextView dynamicNumView;
    @BindView(R.id.gifNumView)
    TextView gifNumView;
    @BindView(R.id.giftRecyclerView)
    RecyclerView giftRecyclerView;
    @BindView(R.id.noGifView)
    TextView noGifView;

    /**
     * Backing list for gifAdapter. fetchData clears and refills it in place with at most five
     * gifts and then calls notifyDataSetChanged.
     */
    List<Gift.GiftObj> giftObjList=new ArrayList<>();

    /**
     * Created in initGiftView on giftObjList; fetchData calls it after each refill of that list.
     */
    GifAdapter gifAdapter;

    //连麦类型：1 视频，2 语音
    int mChatType;

    /**
     * Id of the user whose profile is shown, read once in initWidget. It is sent as liveuid or
     * touid in the fetch, follow, unlock, invite, report and call requests.
     */
    String liveuid;

    /**
     * Refilled in place by fetchData from the response's photo list. The photo click handler opens
     * the viewer on this same list at the tapped position.
     */
    private List<FileResponse> photoList = new ArrayList<>();
    /**
     * Declared with FileResponse elements but filled only from userHomeInfo.getVideos(), so every
     * entry is a VideoBean and the cast in the video click handler holds.
     */
    private List<FileResponse> videoList = new ArrayList<>();
    GridImageAdapter photoAdapter ;
    GridVideoAdapter videoAdapter;
    DynamicAdapter dynamicAdapter;

    /**
     * Most recent profile response. Stays null until the first successful fetch, so every handler
     * that reads it checks for null first and returns quietly or shows a toast.
     */
    UserHomeInfo userHomeInfo;

    /**
     * One request model per API area. Each is created once with the activity and reused for every
     * call.
     */
    UserApiModel userApiModel=new UserApiModel();
    DynamicApiModel dynamicApiModel=new DynamicApiModel();
    ImApiModel imApiModel=new ImApiModel();
    LiveApiModel liveApiModel=new LiveApiModel();

    /**
     * Opens a profile for the given user id. The dynamics list also uses it to open the author's
     * own profile as a new screen on top of this one.
     */
    public static void start(Activity context, String liveuid) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("liveuid", liveuid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userhome;
    }


    /**
     * Setup order matters here. The liveuid extra is read before any request is built, and all
     * four adapters are created before fetchData runs, because its success callback writes into
     * the lists and adapters at once.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // Registered for the like, remove and block events handled below. onDestroy unregisters.
        EventBus.getDefault().register(this);
        MyStatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this,llTopViewView);
        liveuid = getIntent().getStringExtra("liveuid");
        initSmartRefreshlayout();
        initGiftView();
        initPhotoList();
        initVideoList();
        initDynamic();

        // Both fetchData callbacks call closeLoading, so this indicator is dismissed whether the
        // first load succeeds or fails.
        showLoading();
        fetchData(true);
    }

    /**
     * Five-column grid, which matches the cap of five gifts that fetchData puts into giftObjList.
     */
    protected void initGiftView(){
        gifAdapter=new GifAdapter(giftObjList);
        giftRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Nested scrolling is turned off here and on the photo, video and dynamic lists, so each
        // list scrolls only as part of the whole page.
        giftRecyclerView.setNestedScrollingEnabled(false);
        giftRecyclerView.setAdapter(gifAdapter);
    }


    @OnClick(R.id.backView)
    public void backViewClick() {
        finish();
    }

    /**
     * Offers a bottom menu with two entries. The first is "取消拉黑" when isblack is "1" and "拉黑"
     * otherwise; the second is always "举报". Both block labels call the same setBlack request.
     */
    @OnClick(R.id.moreView)
    public void moreViewClick() {
        if (userHomeInfo==null){
            return;
        }
        UserHomeInfo.Info info=userHomeInfo.getInfo();
        if (info==null){
            return;
        }

        // The list is rebuilt on every tap, so an isblack value changed by onBlackEvent shows up
        // the next time the menu opens.
        List<String> actList=new ArrayList<>();
        if ("1".equals(info.getIsblack())){
            actList.add("取消拉黑");
        }
        else{
            actList.add("拉黑");
        }
        actList.add("举报");
        new XPopup.Builder(UserHomeActivity.this)
                .isDestroyOnDismiss(true)
                .asBottomList("", actList.toArray(new String[actList.size()]), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (text) {
                            case "取消拉黑":
                                MyCommonHttpUtil.setBlack(info.getId(), UserHomeActivity.this);
                                break;

                            case "拉黑":
                                MyCommonHttpUtil.setBlack(info.getId(), UserHomeActivity.this);
                                break;
                            case "举报":
                                // The profile report passes type 1. The dynamic report in
                                // initDynamic passes the dynamic id with type 3.
                                ReportActivity.start(UserHomeActivity.this,liveuid,1);
                                break;

                        }
                    }
                }).show();
    }


    @OnClick(R.id.llGiftView)
    public void llGiftViewClick() {
        MyGiftActivity.forward(this,liveuid);
    }


    /**
     * Follow and unfollow share this one request. The server returns the new follow state, which
     * is written into info.isattent and then drawn by refreshAttent.
     */
    @OnClick(R.id.attentView)
    public void attentViewClick() {
        // Rapid repeat taps get a toast and no request, so a double tap cannot send two follow
        // toggles.
        if (FastClickUtil.isFastClick()){
            ToastUtils.showShort("操作频繁");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        params.put("touid", liveuid);

        showLoading();
        userApiModel.setAttent(params, UserHomeActivity.this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean response) {
                closeLoading();
                // An empty or unparsable response leaves the button as it was. When userHomeInfo
                // or its info is missing, the returned state is dropped.
                List<IsattentResponse> list = response.fromJsonList(new TypeToken<List<IsattentResponse>>() {}.getType());
                if (list ==null || list.isEmpty()){
                    return;
                }
                IsattentResponse bean=list.get(0);
                if (userHomeInfo==null){
                    return;
                }
                UserHomeInfo.Info info=userHomeInfo.getInfo();
                if (info==null){
                    return;
                }
                info.setIsattent(bean.getIsattent());

                refreshAttent();
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
            }
        });
    }



    /**
     * Unlocks the profile's WeChat in two steps. getPayConfig(4) supplies the price for the
     * confirmation popup, and only the popup's OK sends unlockUserData for liveuid.
     */
    @OnClick(R.id.showWechatView)
    public void showWechatViewClick() {
        showLoading();
        userApiModel.getPayConfig(4, UserHomeActivity.this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean response) {
                closeLoading();
                List<PayConfigObj> list = response.fromJsonList(new TypeToken<List<PayConfigObj>>() {}.getType());
                if (list ==null || list.isEmpty()){
                    return;
                }
                PayConfigObj bean=list.get(0);

                String content="";
                String cancelText="";
                // A VIP viewer sees only the VIP price and gets a cancel label. Others see both
                // the normal and VIP prices with an empty cancel text. For example, price 20 and
                // vip_price 10 give a non-VIP the normal price of 20 plus the VIP offer of 10.
                if ("1".equals(Tools.getInfo().getIsvip())){
                    content="需要消耗"+bean.getVip_price()+"觅币才可解锁,您已享受VIP尊享价";
                    cancelText="取消";
                }
                else{
                    content="需要消耗"+bean.getPrice()+"觅币才可解锁,开通会员可享受VIP尊享价"+bean.getVip_price()+"觅币";
                    cancelText="";
                }

                new XPopup.Builder(UserHomeActivity.this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new UnlockPop(UserHomeActivity.this, content, "", cancelText, new UnlockPop.PopCallback() {
                            @Override
                            public void onOk() {
                                showLoading();
                                userApiModel.unlockUserData(liveuid, 1, UserHomeActivity.this, new NetCallback<JsonBean>() {
                                    @Override
                                    public void onSuccess(JsonBean response) {
                                        closeLoading();
                                        List<ContentObj> list = response.fromJsonList(new TypeToken<List<ContentObj>>() {}.getType());
                                        if (list ==null || list.isEmpty()){
                                            return;
                                        }
                                        ContentObj bean=list.get(0);

                                        // The unlocked content is shown right away, and both the
                                        // invite and unlock buttons are hidden.
                                        wechatView.setText(bean.getContent());
                                        inviteWechatView.setVisibility(View.GONE);
                                        showWechatView.setVisibility(View.GONE);
                                        if (userHomeInfo==null){
                                            return;
                                        }
                                        UserHomeInfo.Info info=userHomeInfo.getInfo();
                                        if (info==null){
                                            return;
                                        }
                                        // Storing wechat and setting look_wechat to "1" makes
                                        // initUser take its "already unlocked" branch on a later
                                        // refresh, so the buttons stay hidden.
                                        info.setWechat(bean.getContent());
                                        info.setLook_wechat("1");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        closeLoading();
                                        ToastUtils.showShort(msg);
                                    }
                                });
                            }
                        })).show();

            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });

    }

    /**
     * Sends an IM of type 2 to the profile user. The only feedback is a toast, and fast repeat
     * taps are dropped first.
     */
    @OnClick(R.id.inviteWechatView)
    public void inviteWechatViewClick() {
        if (FastClickUtil.isFastClick()){
            ToastUtils.showShort("操作频繁");
            return;
        }
        imApiModel.sendIm(liveuid, 2, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean response) {
                ToastUtils.showShort("邀请已发送");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Video call entry. Both profiles must be loaded, the viewer's own sex must be set and must
     * differ from the profile's; each failed check shows a toast and stops.
     */
    @OnClick(R.id.videoView)
    public void videoViewClick() {
        if (userHomeInfo==null){
            ToastUtils.showShort("信息错误");
            return;
        }

        if (userHomeInfo.getInfo()==null){
            ToastUtils.showShort("信息错误");
            return;
        }

        UserHomeInfo.Info userBean= userHomeInfo.getInfo();

        UserBaseInfo.UserBeant myInfo = Tools.getInfo();
        if (myInfo==null){
            ToastUtils.showShort("信息错误");
            return;
        }
        String mySex = myInfo.getSex();
        if (TextUtils.isEmpty(mySex)){
            ToastUtils.showShort("性别错误");
            return;
        }
        // A viewer whose sex string equals the profile's gets "无此权限" and no call. For example, "1"
        // against "1" is refused and "1" against "2" continues.
        if (mySex.equals(userBean.getSex())) {
            ToastUtils.showShort("无此权限");
            return;
        }

        // mChatType must be set before the permission request, because checkChatStatus and both
        // launch methods read it later from the field, not from a parameter.
        mChatType = 1;
        // Storage, camera and microphone permissions are requested together. The callback gets one
        // combined result, so any denial blocks the call with a toast.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        checkChatStatus();
                    } else {
                        ToastUtils.showShort("应用权限未打开");
                    }
                });
    }

    /**
     * Voice call entry. It runs the same checks and permission request as videoViewClick, but sets
     * mChatType to 2.
     */
    @OnClick(R.id.voiceView)
    public void voiceViewClick() {
        if (userHomeInfo==null){
            ToastUtils.showShort("信息错误");
            return;
        }

        if (userHomeInfo.getInfo()==null){
            ToastUtils.showShort("信息错误");
            return;
        }

        UserHomeInfo.Info userBean= userHomeInfo.getInfo();

        UserBaseInfo.UserBeant myInfo = Tools.getInfo();
        if (myInfo==null){
            ToastUtils.showShort("信息错误");
            return;
        }
        String mySex = myInfo.getSex();
        if (TextUtils.isEmpty(mySex)){
            ToastUtils.showShort("性别错误");
            return;
        }
        if (mySex.equals(userBean.getSex())) {
            ToastUtils.showShort("无此权限");
            return;
        }

        mChatType = 2;
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        checkChatStatus();
                    } else {
                        ToastUtils.showShort("应用权限未打开");
                    }
                });
    }

    /**
     * Opens the chat room after the same profile and sex checks as the call buttons. No network
     * request is made here.
     */
    @OnClick(R.id.privateChatView)
    public void privateChatViewClick() {
        if (userHomeInfo==null){
            ToastUtils.showShort("信息错误");
            return;
        }

        if (userHomeInfo.getInfo()==null){
            ToastUtils.showShort("信息错误");
            return;
        }

        UserHomeInfo.Info userBean= userHomeInfo.getInfo();

        UserBaseInfo.UserBeant myInfo = Tools.getInfo();
        if (myInfo==null){
            ToastUtils.showShort("信息错误");
            return;
        }
        String mySex = myInfo.getSex();
        if (TextUtils.isEmpty(mySex)){
            ToastUtils.showShort("性别错误");
            return;
        }
        if (mySex.equals(userBean.getSex())) {
            ToastUtils.showShort("无此权限");
            return;
        }

        // Builds a chat user from the profile fields. The thumb URL fills both avatar and
        // avatar_thumb.
        UserBaseInfo.UserBeant chatUser=new UserBaseInfo.UserBeant();
        chatUser.setId(userBean.getId());
        chatUser.setUser_nickname(userBean.getUser_nickname());
        chatUser.setAvatar(userBean.getThumb());
        chatUser.setAvatar_thumb(userBean.getThumb());
        chatUser.setIsvip(userBean.getIsvip());
        chatUser.setIsauth(userBean.getIsauth());
        chatUser.setIsdisturb(userBean.getIsdisturb());

        // Follow and block flags are strings, and only "1" counts as true.
        boolean isAttent="1".equals(userBean.getIsattent());
        boolean isBlack="1".equals(userBean.getIsblack());
        ChatRoomActivity.start(UserHomeActivity.this, chatUser, isAttent, isBlack);

    }


    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Read-only four-column grid: editing and delete badges are off, and a tap opens the
     * full-screen viewer at the tapped index.
     */
    private void initPhotoList() {
        photoAdapter = new GridImageAdapter(this, null);
        photoAdapter.setEnable(false);
        photoAdapter.setList(photoList);
        photoAdapter.setShowDelete(false);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                PhotoViewActivity.start(UserHomeActivity.this, photoList, false, position);
            }
        });


        photoRecyclerView.setNestedScrollingEnabled(false);

        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * Read-only two-column grid of the user's videos. A tap opens the player for that entry.
     */
    private void initVideoList() {
        videoAdapter = new GridVideoAdapter(this, null);
        videoAdapter.setEnable(false);
        videoAdapter.setList(videoList);
        videoAdapter.setShowDelete(false);
        videoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Safe cast, because videoList is filled only with VideoBean entries (see the
                // field).
                VideoBean bean=(VideoBean) videoList.get(position);

                VideoPlayActivity.start(UserHomeActivity.this, bean, false);
            }
        });


        videoRecyclerView.setNestedScrollingEnabled(false);

        videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        videoRecyclerView.setAdapter(videoAdapter);
    }

    /**
     * Dynamics list, which starts empty and is filled by fetchData. A row tap opens the dynamic's
     * detail page, and child views inside a row are handled in the switch below.
     */
    protected void initDynamic() {
        dynamicAdapter = new DynamicAdapter(new ArrayList<>(), this, 0, 0);
        dynamicAdapter.setOnParentChildClick(this);
        dynamicAdapter.setShowAddView(false);
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicRecyclerView.setNestedScrollingEnabled(false);
        dynamicRecyclerView.setAdapter(dynamicAdapter);

        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicItem dynamicItem = dynamicAdapter.getItem(position);
                DynamicDetailActivity.start(UserHomeActivity.this,dynamicItem.getId());
            }
        });

        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicItem dynamicItem = dynamicAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llUserView:
                        // Tapping the author area opens that author's profile as a new
                        // UserHomeActivity.
                        start(UserHomeActivity.this,dynamicItem.getUserinfo().getId());
                        break;
                    case R.id.singleImageView: {//单张图片点击

                        List<Object> thumbs = dynamicItem.getThumbs();
                        // A single-image dynamic opens the viewer at index 0. Multi-image grids
                        // arrive through onPCClick with the child index instead.
                        showImageDiag((ImageView) view, 0, thumbs);
                    }
                    break;
                    case R.id.moreView: {
                        String[] items = null;
                        // The viewer's own dynamic offers "删除", which leads to delDynamic. Anyone
                        // else's offers "举报", which opens the report screen with the dynamic id
                        // and type 3.
                        if (Tools.getUid().equals(dynamicItem.getUid())) {
                            items = new String[]{"删除"};
                        } else {
                            items = new String[]{"举报"};
                        }
                        new XPopup.Builder(UserHomeActivity.this)
                                .isDestroyOnDismiss(true)
                                .asBottomList("", items, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if ("举报".equals(text)) {
                                            ReportActivity.start(UserHomeActivity.this,dynamicItem.getId(),3);
                                        } else if ("删除".equals(text)) {
                                            delDynamic(dynamicItem);
                                        }
                                    }
                                }).show();
                    }
                    break;
                    case R.id.likesImageView: {
                        // Passes the row position, but the like result is applied by
                        // onDynamicLike, which matches rows by dynamic id.
                        addLike(dynamicItem, position);
                    }
                    break;
                    case R.id.flVideoContViw:{

                        // The player gets a VideoBean holding only the dynamic's href.
                        VideoBean bean=new VideoBean();
                        bean.setHref(dynamicItem.getHref());
                        VideoPlayActivity.start(UserHomeActivity.this,bean,false,true);
                        Log.e("flVideoContViw",dynamicItem.getHref());
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called for a tap on one image inside a multi-image dynamic. parentPosition picks the
     * dynamic, and childPosition becomes the viewer's start index.
     */
    @Override
    public void onPCClick(int parentPosition, int childPosition, Object model, View view) {
        DynamicItem dynamicItem = dynamicAdapter.getItem(parentPosition);
        List<Object> thumbs = dynamicItem.getThumbs();
        showImageDiag((ImageView) view, childPosition, thumbs);

    }

    /**
     * Pull to refresh reloads the whole page and replaces the dynamics list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData(true);
    }

    /**
     * Load-more sends the same request, but only its dynamics are appended.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fetchData(false);
    }

    /**
     * Every call, refresh or load-more, re-renders the header, photos, videos and gifts from the
     * response. Only the dynamics section branches on isRefresh. Both callbacks close the loading
     * indicator and stop the refresh and load-more animations.
     */
    @Override
    protected void fetchData(final boolean isRefresh) {
        super.fetchData(isRefresh);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("liveuid", liveuid);
        // The page number comes from the base class field, read after super.fetchData has run.
        params.put("p", mNextRequestPage);

        userApiModel.getUserHome(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean response) {
                closeLoading();
                stopRefresh();
                List<UserHomeInfo> list = response.fromJsonList(new TypeToken<List<UserHomeInfo>>() {}.getType());
                // An empty response keeps everything already shown, including the previous
                // userHomeInfo.
                if (list ==null || list.isEmpty()){
                    return;
                }
                UserHomeInfo bean=list.get(0);
                userHomeInfo=bean;

                // initUser reads userHomeInfo, so it must run after the assignment above.
                initUser();//刷新个人信息

                //刷新照片
                List<PhotoBean> photos = userHomeInfo.getPhotos();
                // A missing list becomes empty, so the grid is cleared rather than left with the
                // previous user's items.
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                photoList.clear();
                photoList.addAll(photos);
                photoAdapter.notifyDataSetChanged();
                //刷新视频
                List<VideoBean> videos = userHomeInfo.getVideos();
                if (videos == null) {
                    videos = new ArrayList<>();
                }
                videoList.clear();
                videoList.addAll(videos);
                videoAdapter.notifyDataSetChanged();

                //礼物数据
                Gift gift=userHomeInfo.getGift();
                if (gift!=null){
                    List<Gift.GiftObj> giftObjs=gift.getList();
                    if (giftObjs==null){
                        giftObjs=new ArrayList<>();
                    }
                    gifNumView.setText("礼物总数 "+gift.getNums()+" ");
                    // A gift count that is not a number leaves giftNumInt at 0 and shows the "no
                    // gifts" hint. For example, "12" hides the hint, while "0" or "abc" shows it.
                    int giftNumInt=0;
                    try {
                        giftNumInt=Integer.parseInt(gift.getNums());
                    }
                    catch (Exception e){

                    }
                    if (giftNumInt>0){
                        noGifView.setVisibility(View.GONE);
                    }
                    else{
                        noGifView.setVisibility(View.VISIBLE);
                    }
                    giftObjList.clear();
                    // Only the first five gifts are kept, one row of the five-column grid. Eight
                    // gifts give indexes 0 to 4, and three gifts are kept as they are.
                    if (giftObjs.size()<=5){
                        giftObjList.addAll(giftObjs);
                    }
                    else{
                        List<Gift.GiftObj>  firstGiftObjs=new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            firstGiftObjs.add(giftObjs.get(i));
                        }
                        giftObjList.addAll(firstGiftObjs);
                    }

                    gifAdapter.notifyDataSetChanged();
                }
                else{
                    noGifView.setVisibility(View.VISIBLE);
                }

                //刷新动态
                List<DynamicItem> dynamics = userHomeInfo.getDynamics();
                if (dynamics == null) {
                    dynamics = new ArrayList<>();
                }
                // A refresh replaces the adapter data with this page, while load-more appends it
                // after the rows already loaded.
                if (isRefresh) {
                    dynamicAdapter.refreshData(dynamics);
                    dynamicAdapter.setNewInstance(dynamics);
                } else {
                    dynamicAdapter.addData(dynamics);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a failed load-more steps the page counter back by one. Refresh failures
                // leave it unchanged.
                if (!isRefresh) mNextRequestPage--;
                closeLoading();
                stopRefresh();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more animation, since the caller does not track which one
     * started the request.
     */
    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Sends a like request for one dynamic. The result is not applied to the row here; it is
     * broadcast as a DynamicLikeEvent, so this screen's onDynamicLike and any other registered
     * screen update from the same event.
     */
    protected void addLike(DynamicItem dynamicItem, int position) {
        showLoading();

        Map<String,Object> params=new HashMap<>();
        params.put("uid",Tools.getUid());
        params.put("token",Tools.getToken());
        params.put("dynamicid",dynamicItem.getId());
        // The signature is the MD5 of "dynamicid=<id>&uid=<uid>&" followed by the sign key. Token
        // is sent as a parameter but is not part of the signed string.
        params.put("sign", MD5Util.getMD5(StringUtil.contact("dynamicid="+dynamicItem.getId(),"&uid="+Tools.getUid(),"&","YOUR_SIGN_KEY")));

        dynamicApiModel.addLike(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean response) {
                closeLoading();
                List<LikeItem> list = response.fromJsonList(new TypeToken<List<LikeItem>>() {}.getType());
                if (list ==null || list.isEmpty()){
                    return;
                }
                LikeItem likeItem=list.get(0);

                // Carries the dynamic id and the server's like count and state, so each subscriber
                // can find its own copy of the row.
                DynamicLikeEvent event = new DynamicLikeEvent();
                event.setDynamicid(dynamicItem.getId());
                event.setLikeItem(likeItem);
                EventBus.getDefault().post(event);

            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });

    }

    /**
     * Draws the header from userHomeInfo.info and returns early if either is missing. It also
     * draws the follow button and the photo, video and dynamic counts.
     */
    protected void initUser() {
        if (userHomeInfo==null){
            return;
        }
        UserHomeInfo.Info info=userHomeInfo.getInfo();
        if (info==null){
            return;
        }

        // An empty signature hides its row with INVISIBLE rather than GONE, so the row keeps its
        // space in the layout.
        if (TextUtils.isEmpty(info.getSignature())) {
            llsignTxtView.setVisibility(View.INVISIBLE);
        } else {
            llsignTxtView.setVisibility(View.VISIBLE);
            signTxtView.setText(info.getSignature());
        }

        ImgLoader.displayAvatar(UserHomeActivity.this, info.getThumb(), thumbView);

        refreshAttent();

        nicknameView.setText(info.getUser_nickname());

        // Only sex "1" and "2" set an icon. Any other value leaves the icon as it was.
        switch (info.getSex()) {
            case "1":
                sexView.setImageResource(R.mipmap.sex_nan_32);
                break;

            case "2":
                sexView.setImageResource(R.mipmap.sex_nv_32);
                break;
        }

        if ("1".equals(info.getIsvip())){
            vipView.setVisibility(View.VISIBLE);
        }
        else{
            vipView.setVisibility(View.GONE);
        }
        if ("1".equals(info.getReal_person_auth())){
            isauthView.setVisibility(View.VISIBLE);
        }else{
            isauthView.setVisibility(View.GONE);
        }


        // Age and unit are joined with no check, so an age of 25 shows as "25岁".
        ageTxtView.setText(info.getAge()+"岁");

        cityView.setText(info.getL_city());

        fansTxtView.setText(info.getFans());

        // Empty height or weight clears the text. Otherwise the unit is appended, so height "170"
        // becomes "170cm" and weight "55" becomes "55kg".
        if (TextUtils.isEmpty(info.getHeight())){
            heightView.setText("");
        }
        else {
            heightView.setText(info.getHeight()+"cm");
        }

        if (TextUtils.isEmpty(info.getWeight())){
            weightView.setText("");
        }
        else {
            weightView.setText(info.getWeight()+"kg");
        }

        constellationView.setText(info.getConstellation());

        hometownView.setText(info.getCity());

        last_online_timeView.setText(info.getLast_online_time());

        // Three cases follow. With no WeChat value, only the invite button shows. With look_wechat
        // "1", both buttons are hidden. Otherwise only the paid unlock button shows.
        wechatView.setText(info.getWechat());
        if (TextUtils.isEmpty(info.getWechat())){
            inviteWechatView.setVisibility(View.VISIBLE);
            showWechatView.setVisibility(View.GONE);
        }else if ("1".equals(info.getLook_wechat())){
            inviteWechatView.setVisibility(View.GONE);
            showWechatView.setVisibility(View.GONE);
        }
        else{
            inviteWechatView.setVisibility(View.GONE);
            showWechatView.setVisibility(View.VISIBLE);
        }

        List<FigureLabel> label_list=info.getLabel_list();
        if (label_list ==null || label_list.isEmpty()){
            figureLabelView.setText("");
        }
        else {
            // Label names are joined with " | " and no separator after the last, so labels A, B
            // and C give "A | B | C".
            String labelText="";
            for (int i=0;i<label_list.size();i++) {
                FigureLabel labelObj=label_list.get(i);
                if (i == label_list.size() - 1) {
                    labelText += labelObj.getName();
                } else {
                    labelText += labelObj.getName() + " | ";
                }
            }

            figureLabelView.setText(labelText);
        }


        // The counts come from the top-level response, not from info, and are turned into strings
        // by concatenation.
        photoNumView.setText("" + userHomeInfo.getPhoto_num());
        videoNumView.setText("" + userHomeInfo.getVideo_num());
        dynamicNumView.setText("" + userHomeInfo.getDynamic_num());

    }


    /**
     * "1" means followed and shows "取消关注" with the un-follow background. Any other value, null
     * included, shows "+ 关注".
     */
    protected void refreshAttent() {
        if (userHomeInfo==null){
            return;
        }
        UserHomeInfo.Info info=userHomeInfo.getInfo();
        if (info==null){
            return;
        }

        if ("1".equals(info.getIsattent())) {
            attentView.setText("取消关注");
            attentView.setBackgroundResource(R.drawable.d_guanzhu_un);
        } else {
            attentView.setText("+ 关注");
            attentView.setBackgroundResource(R.drawable.d_guanzhu);
        }
    }

    //预览动态图片
    protected void showImageDiag(ImageView imageView, int defaultPosition, List<Object> thumbs) {
        // Wraps each thumb in a FileResponse, with its toString value as the URL, so the same
        // photo viewer used for the profile grid can open dynamic images.
        List<FileResponse> fileResponses = new ArrayList<>();
        for (Object obj : thumbs) {
            FileResponse fileResponse = new FileResponse();
            fileResponse.setUrl(obj.toString());
            fileResponses.add(fileResponse);
        }
        PhotoViewActivity.start(UserHomeActivity.this, fileResponses, false, defaultPosition);
    }



    /**
     * Applies a like result to the matching dynamic, searched by id. Only the first match is
     * changed, and the partial "payload" notify avoids a full rebind of that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLike(DynamicLikeEvent event) {
        if (dynamicAdapter == null) {
            return;
        }
        if (event == null) {
            return;
        }
        String dynamicid = event.getDynamicid();
        LikeItem likeItem = event.getLikeItem();
        List<DynamicItem> list = dynamicAdapter.getData();
        if (list == null) {
            return;
        }
        // The dynamic id is matched by equals on the event value. An id not present in this list
        // changes nothing.
        for (int i = 0; i < list.size(); i++) {
            if (dynamicid.equals(list.get(i).getId())) {
                list.get(i).setLikes("" + likeItem.getNums());
                list.get(i).setIslike(likeItem.getIslike());
                dynamicAdapter.notifyItemChanged(i, "payload");
                break;
            }
        }
    }


    /**
     * Keeps info.isblack in step with block changes from anywhere in the app, but only when the
     * event's target id equals this profile's id. The number is stored as its string form, such as
     * "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent event) {
        if (userHomeInfo==null){
            return;
        }
        UserHomeInfo.Info info=userHomeInfo.getInfo();
        if (info==null){
            return;
        }

       if (event.getToUid().equals(info.getId())){
           info.setIsblack(""+event.getIsBlack());
       }
    }

    /**
     * Forwards lifecycle to the dynamics adapter: back(false) and onResume when shown, and
     * back(true) and onPause when hidden.
     */
    @Override
    public void onResume() {//恢复
        super.onResume();
        if (dynamicAdapter!=null){
            dynamicAdapter.back(false);
            dynamicAdapter.onResume();
        }
    }

    @Override
    public void onPause() {//暂停
        super.onPause();
        if (dynamicAdapter!=null){
            dynamicAdapter.back(true);
            dynamicAdapter.onPause();
        }
    }

    /**
     * Unregisters from EventBus and releases the adapter before super.onDestroy, so no event
     * arrives at a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (dynamicAdapter != null) {
            dynamicAdapter.release();
        }

        super.onDestroy();
    }

    /**
     * Asks the server which side this call should start from. Status "1" calls chatAncToAudStart
     * and any other status calls chatAudToAncStart; an empty response shows the server message and
     * starts nothing.
     */
    private void checkChatStatus() {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        String otherUid = liveuid;
        // The signed string lists the parameters in alphabetical key order and ends with "&" and
        // the sign key. It then becomes the MD5 sign parameter:
        // "token=<token>&touid=<liveuid>&uid=<uid>&" plus the key.
        String signStr = StringUtil.contact(
                "token=", token,
                "&touid=", otherUid,
                "&uid=", uid,
                "&", "YOUR_SIGN_KEY");
        String sign = MD5Util.getMD5(signStr);

        params.put("uid", uid);
        params.put("token", token);
        params.put("touid", otherUid);
        params.put("sign", sign);

        liveApiModel.checkstatus(params, this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean response) {
                List<StatusBen> list = response.fromJsonList(new TypeToken<List<StatusBen>>() {
                }.getType());
                if (list==null || list.isEmpty()){
                    ToastUtils.showShort(response.getData().getMsg());
                    return;
                }

                StatusBen statusBen=list.get(0);
                if ("1".equals(statusBen.getStatus())) {

                    chatAncToAudStart();//开始主播连麦观众端
                } else {
                    chatAudToAncStart();//开始观众连麦主播端
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * Starts a call with the viewer as audience and the profile user as anchor. checklive must
     * succeed before RouteUtil opens the audience screen with the session id (showid), the total
     * price and the server's chat type.
     */
    public void chatAudToAncStart() {

        if (userHomeInfo==null){
            return;
        }

        if (userHomeInfo.getInfo()==null){
            return;
        }

        UserHomeInfo.Info userBean= userHomeInfo.getInfo();

        UserBaseInfo.UserBeant chatUser=new UserBaseInfo.UserBeant();
        chatUser.setId(userBean.getId());
        chatUser.setUser_nickname(userBean.getUser_nickname());
        chatUser.setAvatar(userBean.getThumb());
        chatUser.setAvatar_thumb(userBean.getThumb());
        chatUser.setIsvip(userBean.getIsvip());
        chatUser.setIsauth(userBean.getIsauth());
        chatUser.setIsdisturb(userBean.getIsdisturb());

        boolean isAttent="1".equals(userBean.getIsattent());
        boolean isBlack="1".equals(userBean.getIsblack());

        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        String otherUid = liveuid;
        // Same signing scheme as checkChatStatus, with the type from mChatType. For a video call
        // the string is "liveuid=<liveuid>&token=<token>&type=1&uid=<uid>&" plus the key.
        String signStr = StringUtil.contact(
                "liveuid=", otherUid,
                "&token=", token,
                "&type=", String.valueOf(mChatType),
                "&uid=", uid,
                "&", "YOUR_SIGN_KEY");
        String sign = MD5Util.getMD5(signStr);
        params.put("uid", uid);
        params.put("token", token);
        params.put("liveuid", otherUid);
        params.put("type", mChatType);
        params.put("sign", sign);
        liveApiModel.checklive(params, this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean response) {
                List<CheckliveResp> list = response.fromJsonList(new TypeToken<List<CheckliveResp>>() {
                }.getType());
                if (list==null || list.isEmpty()){
                    ToastUtils.showShort(response.getData().getMsg());
                    return;
                }

                CheckliveResp checkliveResp=list.get(0);

                ChatAudienceParam param=new ChatAudienceParam();
                param.setAnchorID(chatUser.getId());
                param.setAnchorName(chatUser.getUser_nickname());
                param.setAnchorAvatar(chatUser.getAvatar());
                // A level_anchor that is not a number, or is null, becomes level 0. The same
                // fallback to 0 applies to the response's chat type below.
                int anchorLevel=0;
                try {
                    anchorLevel=Integer.parseInt(userBean.getLevel_anchor());
                }
                catch (Exception e){

                }
                param.setAnchorLevel(anchorLevel);
                param.setSessionId(""+checkliveResp.getShowid());
                param.setAnchorPrice(""+checkliveResp.getTotal());
                int chatType=0;
                try {
                    chatType=Integer.parseInt(checkliveResp.getType());
                }
                catch (Exception e){

                }
                param.setChatType(chatType);
                param.setAudienceActive(true);
                RouteUtil.forwardAudienceActivity(param);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure code 1008 opens a popup whose button "充值觅币" leads to the coin page.
                // Every other code only shows the server message as a toast.
                if (code==1008){
                    String content=msg;
                    String cancelText="";
                    // Without a cached pay config, the popup text stays the server message and the
                    // cancel text stays empty.
                    PayConfigObj payConfigObj= Tools.getPayConfigObj();
                    if (payConfigObj!=null) {

                        // Prices are per minute and chosen by mChatType, where 1 uses the video
                        // prices and any other value uses the voice prices. VIP viewers see only
                        // the VIP price with a "取消拨打" cancel; others see both prices with no
                        // cancel text.
                        if ("1".equals(Tools.getInfo().getIsvip())){
                            if (mChatType==1){
                                content = "需消耗" + payConfigObj.getVideo_price_vip() + "觅币/分钟,您已经享受VIP尊享价";
                            }
                            else{
                                content = "需消耗" + payConfigObj.getVoice_price_vip() + "觅币/分钟,您已经享受VIP尊享价";
                            }

                            cancelText = "取消拨打";
                        }
                        else {
                            if (mChatType==1){
                                content = "需消耗" + payConfigObj.getVideo_price() + "觅币/分钟,开通会员可享受VIP尊享价" + payConfigObj.getVideo_price_vip() + "觅币/分钟";
                            }
                            else{
                                content = "需消耗" + payConfigObj.getVoice_price() + "觅币/分钟,开通会员可享受VIP尊享价" + payConfigObj.getVoice_price_vip() + "觅币/分钟";
                            }
                        }

                    }

                    new XPopup.Builder(UserHomeActivity.this)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(new UnlockPop(UserHomeActivity.this, content, "充值觅币", cancelText, new UnlockPop.PopCallback() {
                                @Override
                                public void onOk() {
                                    RouteUtil.forwardMyCoin();
                                }
                            })).show();
                }
                else{
                    ToastUtils.showShort(msg);
                }
            }
        });

    }

    /**
     * Starts a call with the viewer as anchor. anchorLaunch takes the profile user id and
     * mChatType, and a non-empty reply opens the anchor screen with the session id, the price and
     * the parsed chat type, which falls back to 0.
     */
    public void chatAncToAudStart() {

        if (userHomeInfo==null){
            return;
        }

        if (userHomeInfo.getInfo()==null){
            return;
        }

        UserHomeInfo.Info userBean= userHomeInfo.getInfo();

        UserBaseInfo.UserBeant chatUser=new UserBaseInfo.UserBeant();
        chatUser.setId(userBean.getId());
        chatUser.setUser_nickname(userBean.getUser_nickname());
        chatUser.setAvatar(userBean.getThumb());
        chatUser.setAvatar_thumb(userBean.getThumb());
        chatUser.setIsvip(userBean.getIsvip());
        chatUser.setIsauth(userBean.getIsauth());
        chatUser.setIsdisturb(userBean.getIsdisturb());

        liveApiModel.anchorLaunch(chatUser.getId(), mChatType, UserHomeActivity.this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean response) {


                List<AnchorLaunchResp> list = response.fromJsonList(new TypeToken<List<AnchorLaunchResp>>() {
                }.getType());
                if (list==null || list.isEmpty()){
                    ToastUtils.showShort(response.getData().getMsg());
                    return;
                }

                AnchorLaunchResp anchorLaunchResp=list.get(0);

                ChatAnchorParam param=new ChatAnchorParam();
                param.setAudienceID(chatUser.getId());
                param.setAudienceName(chatUser.getUser_nickname());
                param.setAudienceAvatar(chatUser.getAvatar());
                param.setSessionId(""+anchorLaunchResp.getShowid());
                param.setPrice(anchorLaunchResp.getTotal());
                int chatType=0;
                try {
                    chatType=Integer.parseInt(anchorLaunchResp.getType());
                }
                catch (Exception e){

                }
                param.setChatType(chatType);
                param.setAnchorActive(true);
                RouteUtil.forwardAnchorActivity(param);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });

    }

    /**
     * Removes a dynamic deleted on any screen, matched by id. When the event comes from this
     * screen's own delDynamic, the row is already gone, so nothing matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicRemoveEvent(DynamicRemoveEvent event) {
        List<DynamicItem> list = dynamicAdapter.getData();
        if (list==null || list.isEmpty()){
            return;
        }
        DynamicItem removeDynamic = null;
        for (DynamicItem item : list) {
            if (item.getId().equals(event.getDynamicId())) {
                removeDynamic = item;
                break;
            }
        }
        if (removeDynamic != null) {
            dynamicAdapter.remove(removeDynamic);
        }
    }


    /**
     * Deletes one of the viewer's own dynamics. On success it removes the row here first and then
     * posts DynamicRemoveEvent so other screens drop it as well.
     */
    protected void delDynamic(DynamicItem dynamicItem) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        params.put("dynamicid", dynamicItem.getId());
        showLoading();

        dynamicApiModel.delDynamic(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean response) {
                dynamicAdapter.remove(dynamicItem);
                closeLoading();
                ToastUtils.showShort("删除成功");

                DynamicRemoveEvent event = new DynamicRemoveEvent(dynamicItem.getId());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });

    }
}
