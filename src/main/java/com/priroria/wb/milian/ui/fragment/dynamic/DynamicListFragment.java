/*
 * Shows a paged, pull-to-refresh feed of posts in a RecyclerView, with an optional slide banner
 * above it, and sends taps on a post to its detail, video, photo, profile, like, report or delete
 * action. fetchData picks the request from type, and every request callback first ends the refresh
 * and load-more animations and then either replaces the adapter data (refresh) or appends to it
 * (load more). Paging uses the mNextRequestPage counter, which a failed load-more steps back by
 * one. Likes and deletes go to the server first, and their results are then posted on EventBus so
 * each registered list updates its own copy. onResume and onPause start and stop banner autoplay
 * and forward the pause and resume to the adapter's playback.
 */
package com.priroria.wb.milian.ui.fragment.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.nukc.stateview.StateView;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.entity.LikeItem;
import com.priroria.wb.common.entity.base.MultipleItem;
import com.priroria.wb.common.entity.event.DynamicLikeEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.network.model.HomeApiModel;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.common.view.pop.OpenVipPop;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.event.DynamicRemoveEvent;
import com.priroria.wb.milian.entity.resp.SlideResp;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.priroria.wb.milian.ui.activity.photo.PhotoViewActivity;
import com.priroria.wb.milian.ui.activity.photo.VideoPlayActivity;
import com.priroria.wb.milian.ui.activity.user.ReportActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.adapter.HomeDynamicAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed list for one tab: type 1 shows the banner and the latest feed, type 3 the latest feed of
 * the topic in the "talk" argument, and any other type shows the followed feed. It registers
 * with EventBus in initWidget and unregisters in onDestroy, so like and delete results reach
 * every registered list.
 */
public class DynamicListFragment extends BaseFragment implements OnBannerListener, HomeDynamicAdapter.OnParentChildClick, OnRefreshListener, OnLoadMoreListener{

    /**
     * Retry overlay. Only the followed-feed path switches it between content and retry, and its
     * retry button calls fetchData(true).
     */
    @BindView(R.id.stateView)
    StateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown only for type 1; getBanner hides it again when the server returns no slides or the
     * request fails.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created in initWidget, so it is null before that; the lifecycle methods and the like handler
     * check for this.
     */
    HomeDynamicAdapter homeDynamicAdapter;
    //1最新，2关注，3话题
    int type = 1;
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    HomeApiModel homeApiModel = new HomeApiModel();
    /**
     * True between onResume and onPause; the delayed scroll-and-play after a refresh checks it so
     * that a hidden list does not start playback.
     */
    private boolean mIsShowing;
    /**
     * Makes onResume call play() only on the first resume; later resumes rely on back(false) and
     * the adapter's onResume.
     */
    private boolean mFirstPlay = true;
    /**
     * Slides from the last banner response, in the same order as the banner images, so a click
     * position indexes straight into it.
     */
    List<SlideResp.Slide> slideList = new ArrayList<>();

    /**
     * initWidget reads "type" and "sex" back from these arguments. For type 3 the caller must also
     * put a "talk" string into the arguments, which this factory does not set.
     */
    public static DynamicListFragment newInstance(int type, String sex) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("sex", sex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        EventBus.getDefault().register(this);
        // getArguments() must not be null, so the fragment has to be created with arguments, as
        // newInstance does.
        type = getArguments().getInt("type");
        sex = getArguments().getString("sex");
        initSmartRefreshlayout();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                fetchData(true);
            }
        });
        // The adapter gets a larger third argument when the banner is shown. With 3x density and a
        // 72px status bar, that is 126+465+72 = 663px with the banner and 126+30+72 = 228px
        // without it; the fourth argument is 50dp in both cases.
        if (type == 1) {
            mBanner.setVisibility(View.VISIBLE);
            homeDynamicAdapter = new HomeDynamicAdapter(new ArrayList<>(), getActivity(), SizeUtils.dp2px(42f) +
                    SizeUtils.dp2px(155f) + StatusBarUtil.getStatusBarHeight(getActivity()), SizeUtils.dp2px(50f));
        }else {
            mBanner.setVisibility(View.GONE);
            homeDynamicAdapter = new HomeDynamicAdapter(new ArrayList<>(), getActivity(), SizeUtils.dp2px(42f) +
                    SizeUtils.dp2px(10f) + StatusBarUtil.getStatusBarHeight(getActivity()), SizeUtils.dp2px(50f));
        }
        homeDynamicAdapter.setOnParentChildClick(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeDynamicAdapter);
        homeDynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicItem dynamicItem = homeDynamicAdapter.getItem(position);
                DynamicDetailActivity.start(getActivity(), dynamicItem.getId());
            }
        });
        homeDynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicItem dynamicItem = homeDynamicAdapter.getItem(position);
                // Dispatches on the id of the tapped child view inside the row; any id not listed
                // is ignored.
                switch (view.getId()){
                    case R.id.flVideoContViw:
                        VideoBean videoBean = new VideoBean();
                        videoBean.setHref(dynamicItem.getHref());
                        VideoPlayActivity.start(getActivity(), videoBean, false, true);
                        Log.e("flVideoContViw", dynamicItem.getHref());
                        break;
                    case R.id.singleImageView:
                        List<String> imgs = dynamicItem.getThumbs();
                        // A single-image post opens the photo viewer at index 0 of its thumbnail
                        // list.
                        showImageDiag((ImageView) view, 0, imgs);
                        break;
                    case R.id.llUserView:
                        UserHomeActivity.start(getActivity(), dynamicItem.getUserinfo().getId());
                        break;
                    case R.id.likesImageView:
                        addLike(dynamicItem, position);
                        break;
                    case R.id.moreView:
                        String[] moreArys ;
                        // The author of the post is offered only "删除" (delete) and everyone else
                        // only "举报" (report). onSelect matches on these exact texts, so the labels
                        // here and there must stay the same.
                        if(Tools.getUid().equals(dynamicItem.getUid())){
                            moreArys = new String[]{"删除"};
                        }else {
                            moreArys = new String[]{"举报"};
                        }
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asBottomList("", moreArys, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if("举报".equals(text)){
                                            // Opens the report screen for this post id, with 3
                                            // passed as the report type.
                                            ReportActivity.start(getActivity(), dynamicItem.getId(), 3);
                                        }else if("删除".equals(text)){
                                            delDynamic(dynamicItem);
                                        }
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
        // First load happens only after the adapter and listeners are in place, because the
        // callbacks write into homeDynamicAdapter.
        fetchData(true);
    }

    /**
     * @param clickView itemView
     * @param position 点击位置
     * @param imgs 数据
     */
    protected void showImageDiag(ImageView clickView, int position, List<String> imgs) {
        // Opens the full-screen viewer on the URL list, starting at the given index.
        PhotoViewActivity.startUrls(getActivity(), imgs, false, position);
    }

    protected void initSmartRefreshlayout() {
        // The fragment handles both gestures itself: pull-down calls fetchData(true) and pull-up
        // calls fetchData(false).
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
        mIsShowing = true;
        // Only the first resume starts playback directly. Later resumes restore the adapter's
        // state through back(false) and onResume below.
        if (mFirstPlay) {
            mFirstPlay = false;
            if (homeDynamicAdapter != null) {
                homeDynamicAdapter.play();
            }
        }
        if (homeDynamicAdapter != null) {
            homeDynamicAdapter.back(false);
        }
        if (homeDynamicAdapter != null) {
            homeDynamicAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoPlay();
        mIsShowing = false;
        if (homeDynamicAdapter != null) {
            // back(true) here pairs with back(false) in onResume, so the adapter's flag follows
            // the fragment's visibility.
            homeDynamicAdapter.back(true);
        }
        if (homeDynamicAdapter != null) {
            homeDynamicAdapter.onPause();
        }
    }

    /**
     * All setters must run before start(). The click listener is attached afterwards, and
     * OnBannerClick maps positions through slideList.
     */
    protected void initBanner(List<String> data) {
        mBanner.setVisibility(View.VISIBLE);
        // Each slide stays for 3000 ms before the banner moves on.
        mBanner.setDelayTime(3000);
        mBanner.setImages(data);
        mBanner.setBannerStyle(1);
        //设置轮播的动画效果,内含多种特效，可点入查看详情
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        //设置指示器的位置，小点点，居中显示
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

        mBanner.setOnBannerListener(this);
    }

    /*************** 加载数据 ***************************/

    List<MultipleItem> getList() {
        // Builds eleven items: first (1, 0), then (i % 2, i + 1) for i from 0 to 9, which gives
        // (0,1), (1,2), (0,3) and so on up to (1,10).
        List<MultipleItem> list = new ArrayList<>();
        list.add(new DynamicItem(1, 0));
        for (int i = 0; i < 10; i++) {
            list.add(new DynamicItem(i % 2, i + 1));
        }
        return list;
    }

    @Override
    public void OnBannerClick(int position) {
        // Before any banner response, or after an empty one, there are no slides to map the click
        // to. A slide with an empty URL also does nothing.
        if(slideList.isEmpty()){
            return;
        }
        SlideResp.Slide slide = slideList.get(position);
        if(TextUtils.isEmpty(slide.getUrl())){
            return;
        }
        WebViewActivity.forward(getActivity(), slide.getUrl(), false);
    }

    /**
     * Loads each banner entry with Glide into a RoundImageView with 10dp corners, and shows the
     * same placeholder drawable while loading and on error.
     */
    public static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).apply(new RequestOptions()
                    .placeholder(R.drawable.picture_icon_placeholder)
                    .error(R.drawable.picture_icon_placeholder))
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            RoundImageView imageView = new RoundImageView(context);
            imageView.setRadius(SizeUtils.dp2px(10f));
            return imageView;
        }
    }


    @Override
    public void onPCClick(int position, int row, Object obj, View itemView) {
        // Adapter callback for a tap inside a multi-image grid. row is the index of the tapped
        // image, so the viewer opens on that image.
        DynamicItem item = homeDynamicAdapter.getItem(position);
        List<String> imgs = item.getThumbs();
        showImageDiag((ImageView) itemView, row, imgs);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fetchData(false);
    }

    /**
     * Type 1 loads the banner (on refresh only) and the latest feed, type 3 loads the latest feed
     * filtered by topic, and any other type loads the followed feed. Because the banner is fetched
     * only on refresh, load-more never reloads the slides.
     */
    @Override
    protected void fetchData(boolean isRefresh) {
        super.fetchData(isRefresh);
        if (type == 1) {
            if(isRefresh){
                getBanner();
            }
            requestNewDynamic(isRefresh);
        } else if (type == 3) {
            requestNewDynamic(isRefresh);
        } else {
            requestAboutDynamic(isRefresh);
        }
    }

    @Override
    protected void stopRefresh() {
        // Ends both animations whichever one is running, so every callback can call this without
        // knowing which gesture started the request.
        super.stopRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /*********************** 查询不同类型的数据 ***************************/

    String sex;
    /**
     * Resets the page to 1 and calls requestNewDynamic(true) directly rather than fetchData, so
     * the banner is not reloaded and the latest-feed request runs whatever the type.
     */
    public void filterSex(String sex) {
       this.sex = sex;
       mNextRequestPage = 1;
       requestNewDynamic(true);
    }


    protected void requestNewDynamic(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        // Concatenating with "" turns a null sex into the text "null" in the request.
        params.put("sex", sex+"");
        params.put("p", mNextRequestPage);
        if (type == 3) {
            // Only topic lists send the "talk" filter, and they read it from the arguments on
            // every request.
            params.put("talk", getArguments().getString("talk"));
        }
        dynamicApiModel.getDynamicList(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                stopRefresh();
                // A null parse result becomes an empty list, so a refresh that returns nothing
                // clears the feed instead of keeping old rows.
                List<DynamicItem> list = result.fromJsonList(new TypeToken<List<DynamicItem>>() {}.getType());
                if(list == null){
                    list = new ArrayList();
                }
                if(isRefresh){
                    homeDynamicAdapter.refreshData(list);
                    homeDynamicAdapter.setNewInstance(list);
                    // The 500 ms delay lets the new rows lay out before the list scrolls to the
                    // top and playback starts. It is skipped if the fragment was paused in the
                    // meantime.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(homeDynamicAdapter != null && mIsShowing) {
                                homeDynamicAdapter.scrollToTop();
                                homeDynamicAdapter.play();
                            }
                        }
                    }, 500);
                } else{
                    // Load-more appends the page and leaves the existing rows and the scroll
                    // position in place.
                    homeDynamicAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Steps the counter back so that the next pull-up asks for the same page again.
                if (!isRefresh) mNextRequestPage--;
                stopRefresh();
                // Code 1002 opens the OpenVipPop dialog, which cannot be dismissed by touching
                // outside it, instead of showing a toast.
                if(code == 1002){
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .dismissOnTouchOutside(false)
                            .asCustom(new OpenVipPop(getContext(), null))
                            .show();
                }else {
                    ToastUtils.showShort( msg);
                }
            }
        
        });
    }

    /**
     * The followed feed sends the token and the page but no sex or topic. Unlike the latest feed,
     * it also drives the retry overlay.
     */
    protected void requestAboutDynamic(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        params.put("p", mNextRequestPage);
        dynamicApiModel.getAttentionDynamic(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                stopRefresh();
                List<DynamicItem> list = result.fromJsonList(new TypeToken<List<DynamicItem>>() {}.getType());
                if(list == null){
                    list = new ArrayList<>();
                }
                if(isRefresh){
                    // Only a refresh changes the overlay: an empty first page shows retry and any
                    // data shows the list. Load-more leaves the overlay as it is.
                    if(list.isEmpty()){
                        stateView.showRetry();
                    }else {
                        stateView.showContent();
                    }
                    homeDynamicAdapter.refreshData(list);
                    homeDynamicAdapter.setNewInstance(list);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(homeDynamicAdapter != null && mIsShowing) {
                                homeDynamicAdapter.scrollToTop();
                                homeDynamicAdapter.play();
                            }
                        }
                    }, 500);
                } else{
                    homeDynamicAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isRefresh) mNextRequestPage--;
                // Every failure, including a failed load-more, switches to the retry overlay.
                stateView.showRetry();
                stopRefresh();

                ToastUtils.showShort( msg);
            }
        
        });
    }

    protected void getBanner(){
        // Asks for the slides with argument 1. The local slideList inside the callback shadows the
        // field, so the field is written through DynamicListFragment.this.
        homeApiModel.getBanner(1, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                SlideResp slideResp = result.fromJson(SlideResp.class);
                // The old slides are cleared before parsing, so an empty or unparsable response
                // cannot leave stale entries for OnBannerClick to index.
                slideList.clear();
                if(slideResp != null){
                    List<SlideResp.Slide> slideList = slideResp.getSlide();
                    if(slideList == null){
                        slideList = new ArrayList<>();
                    }
                    if(slideList.isEmpty()){
                        mBanner.setVisibility(View.GONE);
                    }else {
                        DynamicListFragment.this.slideList.addAll(slideList);
                        mBanner.setVisibility(View.VISIBLE);
                        List<String> banners = new ArrayList<>();
                        for (SlideResp.Slide slide : slideList) {
                            banners.add(slide.getImage());
                        }
                        initBanner(banners);
                        String slideTime = slideResp.getSlide_time();
                        try {
                            Integer.parseInt(slideTime);
                        } catch (Exception e) {
                        }
                    }
                }else {
                    mBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any banner failure just hides the banner; the feed request runs separately.
                mBanner.setVisibility(View.GONE);
            }

        });
    }

    /**********************添加删除点赞***********************************/

    protected void addLike(DynamicItem dynamicItem, int position) {
        // The sign is the MD5 of the pieces joined by StringUtil.contact. For post 42 and uid 7,
        // the first two pieces are "dynamicid=42" and "&uid=7".
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        params.put("dynamicid", dynamicItem.getId());
        String contact = StringUtil.contact("dynamicid=" + dynamicItem.getId(), "&uid=" + Tools.getUid(), "&", "YOUR_SIGN_KEY");
        String sign = MD5Util.getMD5(contact);
        params.put("sign", sign);
        dynamicApiModel.addLike(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                closeLoading();
                List<LikeItem> list = result.fromJsonList(new TypeToken<List<LikeItem>>() {}.getType());
                // An empty result changes nothing; the loading dialog is already closed at this
                // point.
                if(list == null || list.isEmpty()){
                    return;
                }
                LikeItem likeItem = list.get(0);
                DynamicLikeEvent event = new DynamicLikeEvent();
                event.setDynamicid(dynamicItem.getId());
                event.setLikeItem(likeItem);
                // The count is not updated here. It reaches this list, and every other registered
                // list, through onDynamicLike.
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
     * Finds the first row with the event's post id, copies the new count (as text) and like flag
     * into it, and rebinds only that row with the "payload" payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLike(DynamicLikeEvent event){
        if(homeDynamicAdapter == null){
            return;
        }
        if(event == null){
            return;
        }
        String dynamicid = event.getDynamicid();
        LikeItem likeItem = event.getLikeItem();
        List<DynamicItem> list = homeDynamicAdapter.getData();
        if(list == null){
            return;
        }
        for(int i = 0; i < list.size(); i++){
            DynamicItem dynamicItem = list.get(i);
            // The event's post id must be non-null, because equals is called on it.
            if(dynamicid.equals(dynamicItem.getId())){
                dynamicItem.setLikes(likeItem.getNums()+"");
                dynamicItem.setIslike(likeItem.getIslike());
                homeDynamicAdapter.notifyItemChanged(i, "payload");
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no event arrives after the adapter is released.
        EventBus.getDefault().unregister(this);
        if(homeDynamicAdapter != null){
            homeDynamicAdapter.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicRemoveEvent(DynamicRemoveEvent dynamicRemoveEvent){
        List<DynamicItem> itemList = homeDynamicAdapter.getData();
        if(itemList == null || itemList.isEmpty()){
            return;
        }
        for (DynamicItem dynamicItem : itemList) {
            if(dynamicItem.getId().equals(dynamicRemoveEvent.getDynamicId())){
                homeDynamicAdapter.remove(dynamicItem);
                // Returning right after the removal avoids continuing the for-each over a list
                // that was just changed.
                return;
            }
        }
    }

    /**
     * On success the row is removed here first, then the deletion is broadcast so other lists drop
     * their copy. On failure the row stays and the server message is shown.
     */
    protected void delDynamic(DynamicItem dynamicItem){
        Map<String, Object> params = new HashMap<>();
        params.put("uid",Tools.getUid());
        params.put("token",Tools.getToken());
        params.put("dynamicid", dynamicItem.getId());
        showLoading();
        dynamicApiModel.delDynamic(params, this, new NetCallback<JsonBean>() {
            
            @Override
            public void onSuccess(JsonBean result) {
                homeDynamicAdapter.remove(dynamicItem);
                closeLoading();
                ToastUtils.showShort("删除成功");
                DynamicRemoveEvent dynamicRemoveEvent = new DynamicRemoveEvent(dynamicItem.getId());
                EventBus.getDefault().post(dynamicRemoveEvent);
            }
            
            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }

        });
    }
    
}
