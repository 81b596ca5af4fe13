/*
 * Shows one feed post ("dynamic") by id, with its author, text, images or video cover, topic
 * labels, like state and a paged, nested comment list. initWidget reads the id and wires the
 * views, then getData loads the post; only after it renders does fetchData load the first page of
 * comments. Refresh and load-more re-enter fetchData, and EventBus keeps like, comment and delete
 * changes in step with other screens. Voice comments are cached to disk, played through
 * VoiceMediaPlayerUtil and counted down once per second by a Handler, while the video player is
 * muted. Text, emoji and voice input go through a DynamicInputDialogFragment and a voice view
 * holder opened from the bottom bar.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.entity.LikeItem;
import com.priroria.wb.common.entity.event.DynamicLikeEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;
import com.priroria.wb.common.interfaces.OnFaceClickListener;
import com.priroria.wb.common.interfaces.VoicePlayCallBack;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.ui.adapter.ImChatFacePagerAdapter;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.DownloadUtil;
import com.priroria.wb.common.util.L;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.RouteUtil;
import com.priroria.wb.common.util.ScreenDimenUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.VoiceMediaPlayerUtil;
import com.priroria.wb.common.util.WordUtil;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.DynamicCommentBean;
import com.priroria.wb.milian.entity.bean.event.DynamicCommentEvent;
import com.priroria.wb.milian.entity.event.DynamicRemoveEvent;
import com.priroria.wb.milian.entity.resp.CommentReplysResp;
import com.priroria.wb.milian.entity.resp.CommentResp;
import com.priroria.wb.milian.ui.activity.photo.PhotoViewActivity;
import com.priroria.wb.milian.ui.activity.photo.VideoPlayActivity;
import com.priroria.wb.milian.ui.activity.user.ReportActivity;
import com.priroria.wb.milian.ui.adapter.DynamicDetailsCommentAdapter;
import com.priroria.wb.milian.ui.adapter.HomeDynamicAdapter;
import com.priroria.wb.milian.ui.adapter.MutilImageAdapter;
import com.priroria.wb.milian.ui.adapter.TalkLabelAdapter;
import com.priroria.wb.milian.ui.dialog.DynamicInputDialogFragment;
import com.priroria.wb.milian.ui.view.DynamicCommentVoiceViewHolder;
import com.priroria.wb.view.custorm.DynamicVideoViewContainer;
import com.priroria.wb.view.custorm.VideoPlayView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends DarkToolbarActivity implements View.OnClickListener, OnFaceClickListener, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = "DynamicDetailActivity";
    /**
     * Both constants are compared with DynamicItem.getType() in renderDynamic and initVideo; any
     * other type hides the image area and the video frame, unless the post has thumbnails, which
     * bring the image area back.
     */
    private static final String IMAGE = "1";
    private static final String VIDEO = "2";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.commentsNumView)
    TextView commentsNumView;
    @BindView(R.id.rlVipView)
    RelativeLayout rlVipView;

    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;

    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;

    /**
     * One model instance serves the detail, comment, reply, like and delete requests, and each
     * call passes this activity as the second argument.
     */
    DynamicApiModel dynamicApiModel = new DynamicApiModel();

    /**
     * mDynamicId comes from the intent, but mDynamicUid is set only when the detail loads. Most
     * comment entry points check that both are non-empty, so commenting does nothing before the
     * post has arrived.
     */
    String mDynamicId;
    String mDynamicUid;
    DynamicItem dynamicItem;
    VideoPlayView mPlayView;

    private boolean mBigPlay;
    private boolean mFirstPlay = true;
    private SparseArray<DynamicVideoViewContainer> mSparseArray;

    DynamicCommentVoiceViewHolder mCommentVoiceViewHolder;
    DynamicDetailsCommentAdapter mDynamicDetailsCommentAdapter;
    View mFaceView;
    int mFaceHeight;
    DynamicInputDialogFragment mDynamicInputDialogFragment;
    protected DownloadUtil mDownloadUtil;
    /**
     * mSumVoiceTime holds the full length of the voice clip in seconds, and mPlayVoiceTime is the
     * remaining count that the Handler ticks down and that gets reset to the full length on stop
     * or end.
     */
    protected int mPlayVoiceTime;
    protected int mSumVoiceTime;
    /**
     * Created lazily in playVoiceFile; only message what 0 is ever sent or removed, and it acts as
     * the one-second countdown tick.
     */
    private Handler mHandler;
    protected VoicePlayCallBack mVoicePlayCallBack;
    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;
    protected TextView mTvVoiceTime;

    /**
     * mCurContainer is the full-screen host for an enlarged player, and mOriginContainer and
     * mPlayViewMain record where that player came from so that a tap can put it back.
     */
    protected ViewGroup mCurContainer;
    protected FrameLayout mOriginContainer;
    protected VideoPlayView mPlayViewMain;

    boolean mIsFromUserCenter;//是否来自个人中心

    private int mTopHeight;//非播放时view总高度
    private int mHalfPlayViewHeight;//播放一半时view高度
    private int mHalfVoicePlayViewHeight;//播放一半时view高度
    private int mBotHeight;//底部view高度
    private int mScreenHeight;//屏幕高度


    /**
     * The id is stored under the "dynamicId" key, the same key initWidget reads.
     */
    public static void start(Activity context, String dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtil.immersive(this);
    }


    protected void initVideocontainer() {

        // Must run before addPlayerGroup, which adds views into mCurContainer and would otherwise
        // hit a null container.
        mCurContainer = findViewById(R.id.play_container_main);
        mCurContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning clickable off first makes the container stop taking taps once the player
                // has returned; addPlayerGroup turns it back on.
                mCurContainer.setClickable(false);

                if (mPlayViewMain != null) {
                    mPlayViewMain.pausePlay();
                }


                // Only the first child, the moved player view, is taken out and handed back to the
                // container it came from.
                if (mCurContainer.getChildCount() > 0) {
                    View view = mCurContainer.getChildAt(0);
                    mCurContainer.removeView(view);
                    if (mOriginContainer != null) {
                        mOriginContainer.addView(view);

                        if (mPlayViewMain != null) {
                            // Passing false to both size calls undoes the enlarged sizing that
                            // addPlayerGroup applied before playback resumes in the small slot.
                            mPlayViewMain.resizeVideo(false);
                            mPlayViewMain.setVideoSize(false);
                            mPlayViewMain.resumePlay();
                        }
                    }
                }

            }
        });
        mCurContainer.setClickable(false);
    }


    /**
     * Moves a player view out of its list slot into the full-screen container and remembers the
     * slot and player so the click handler in initVideocontainer can reverse the move. Sizing is
     * switched to large before the view is attached, the video is resized afterwards, and
     * forceResumePlay keeps playback going across the move.
     */
    public void addPlayerGroup(FrameLayout origContainer, View view, VideoPlayView playView) {
        mOriginContainer = origContainer;
        mPlayViewMain = playView;

        // A view may have only one parent, so it is detached first; adding a view that still has a
        // parent throws IllegalStateException.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        mPlayViewMain.setVideoSize(true);
        mCurContainer.addView(view);
        mCurContainer.setClickable(true);

        mPlayViewMain.resizeVideo(true);
        mPlayViewMain.forceResumePlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // Registered for DynamicCommentEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Order matters: the id must be read before getData, and initCommentView must create the
        // adapter before getData can trigger fetchData, which writes into that adapter.
        mDynamicId = getIntent().getStringExtra("dynamicId");
        StatusBarUtil.setPaddingSmart(this, llTopViewView);
        setTitleText("动态详情");
        findViewById(R.id.btn_voice).setOnClickListener(this);
        findViewById(R.id.input).setOnClickListener(this);
        findViewById(R.id.btn_face).setOnClickListener(this);
        initSmartRefreshlayout();

        initVoiceCall();
        initCommentView();
        mScreenHeight = ScreenDimenUtil.getInstance().getScreenHeight();
        getData();
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    protected void initPaly() {
        // Inflated without a parent; play() later attaches it to a container.
        mPlayView = (VideoPlayView) LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.dynamic_videoplay_view, null);
        mPlayView.setLargePlayCallback(new VideoPlayView.LargePlayCallback() {
            @Override
            public void largePlay(boolean bigPlay) {
                // Keeps the player's large-play state in mBigPlay whenever the player reports a
                // change.
                mBigPlay = bigPlay;
            }
        });
        mSparseArray = new SparseArray<>();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both lifecycle forwards do nothing while mPlayView is null, that is, until initPaly has
        // run.
        onResumeVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseVideo();
    }

    @OnClick(R.id.llUserView)
    public void llUserViewClick() {
        // Does nothing until the detail has loaded.
        if (dynamicItem == null) {
            return;
        }
        RouteUtil.forwardUserHome(dynamicItem.getUserinfo().getId());
    }

    @OnClick(R.id.moreView)
    public void moreViewClick() {
        // mDynamicUid is empty until the detail loads, so the menu cannot open before that.
        if (TextUtils.isEmpty(mDynamicUid)) {
            return;
        }
        String[] titles;
        // The author of the post gets a delete entry and anyone else gets a report entry. The
        // selection handler matches on the entry text rather than its position, so the titles and
        // the checks must stay identical.
        if (Tools.getUid().equals(mDynamicUid)) {
            titles = new String[]{"删除"};
        } else {
            titles = new String[]{"举报"};
        }

        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asBottomList("", titles, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if ("举报".equals(text)) {
                            ReportActivity.start(DynamicDetailActivity.this, mDynamicId, 3);
                        } else if ("删除".equals(text)) {
                            delDynamic(mDynamicId);
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.singleImageView)
    public void singleImageViewClick(View view) {
        // The tapped single image is always index 0 of the thumbnail list.
        List<String> list = dynamicItem.getThumbs();
        showImageDiag((ImageView) view, 0, list);
    }

    @OnClick(R.id.likesImageView)
    public void likesImageViewClick() {
        addLike(dynamicItem);
    }

    @OnClick(R.id.flVideoContViw)
    public void flVideoContViwClick() {
        // Wraps the post's href in a VideoBean so the separate player screen can open it; the two
        // boolean flags are passed exactly as given.
        VideoBean bean = new VideoBean();
        bean.setHref(dynamicItem.getHref());
        VideoPlayActivity.start(DynamicDetailActivity.this, bean, false, true);
        Log.e("flVideoContViw", dynamicItem.getHref());
    }


    protected void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", mDynamicId);
        dynamicApiModel.getDynamicDetail(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                closeLoading();
                // The detail response is parsed as a list, and only its first element is used.
                List<DynamicItem> list = model.fromJsonList(new TypeToken<List<DynamicItem>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                // An empty or missing list closes the loader but renders nothing and fetches no
                // comments, so the screen stays blank.
                if (!list.isEmpty()) {
                    dynamicItem = list.get(0);
                    mDynamicUid = dynamicItem.getUid();
                    renderDynamic(dynamicItem);
                    // Comments are requested only after the post has rendered, starting again from
                    // the first page.
                    fetchData(true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Can run more than once for the same screen, so both RecyclerViews reuse their existing
     * adapters instead of stacking new ones.
     */
    protected void renderDynamic(DynamicItem dynamicItem) {
        TextView sexView = findViewById(R.id.sexView);
        DynamicItem.UserinfoBean userinfo = dynamicItem.getUserinfo();
        // Without user info it returns early, so none of the text, media, labels, likes or video
        // cover below gets rendered.
        if (userinfo == null) {
            return;
        }
        if ("1".equals(userinfo.getIsvip())) {
            rlVipView.setVisibility(View.VISIBLE);
        } else {
            rlVipView.setVisibility(View.INVISIBLE);
        }
        ImageView avatarImageView = findViewById(R.id.avatarImageView);
        ImgLoader.displayAvatar(this, userinfo.getAvatar(), avatarImageView);

        TextView userNameView = findViewById(R.id.userNameView);
        userNameView.setText(userinfo.getUser_nickname());
        TextView addressView = findViewById(R.id.addressView);
        addressView.setText(dynamicItem.getCity() + "." + dynamicItem.getDatetime());

        sexView.setText(userinfo.getAge() + "岁");
        Drawable drawable;
        // Sex "1" gets one icon, colour and background set, and any other value, including null,
        // gets the other set.
        if ("1".equals(userinfo.getSex())) {
            drawable = getResources().getDrawable(R.mipmap.sex_nan);
            sexView.setTextColor(ContextCompat.getColor(sexView.getContext(), R.color.c_84D0FF));
            sexView.setBackgroundResource(R.mipmap.bg_sex_nan);
        } else {
            drawable = getResources().getDrawable(R.mipmap.sex_nv);
            sexView.setTextColor(ContextCompat.getColor(sexView.getContext(), R.color.c_FF9ABE));
            sexView.setBackgroundResource(R.mipmap.bg_sex_nv);
        }

        // setCompoundDrawables draws nothing unless bounds are set, unlike
        // setCompoundDrawablesWithIntrinsicBounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sexView.setCompoundDrawables(drawable, null, null, null);


        TextView titleView = findViewById(R.id.titleView);
        titleView.setText(dynamicItem.getTitle());

        RelativeLayout imageContainerView = findViewById(R.id.imageContainerView);
        FrameLayout flVideoContViw = findViewById(R.id.flVideoContViw);
        String dataType = dynamicItem.getType();
        switch (dataType) {
            case IMAGE:
                imageContainerView.setVisibility(View.VISIBLE);
                flVideoContViw.setVisibility(View.GONE);
                break;
            case VIDEO:
                imageContainerView.setVisibility(View.GONE);
                flVideoContViw.setVisibility(View.VISIBLE);
                break;
            default:
                imageContainerView.setVisibility(View.GONE);
                flVideoContViw.setVisibility(View.GONE);
                break;
        }

        RoundImageView singleImageView = findViewById(R.id.singleImageView);
        singleImageView.setRadius(SizeUtils.dp2px(5));
        RecyclerView mutilImageRecyclerView = findViewById(R.id.mutilImageRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mutilImageRecyclerView.getContext(), 3);
        mutilImageRecyclerView.setNestedScrollingEnabled(false);
        mutilImageRecyclerView.setLayoutManager(gridLayoutManager);

        List<String> imagethumbs = dynamicItem.getThumbs();
        if (imagethumbs == null) {
            imagethumbs = new ArrayList<>();
        }
        // The thumbnail count overrides the visibility chosen by the type switch. For example,
        // type "2" with two thumbnails leaves the video frame and the image grid both visible, and
        // type "1" with no thumbnails hides the images. One thumbnail uses the single rounded
        // view, and two or more use the three-column grid.
        int size = imagethumbs.size();
        if (size >= 1) {
            imageContainerView.setVisibility(View.VISIBLE);
            if (size == 1) {
                singleImageView.setVisibility(View.VISIBLE);
                ImgLoader.display(this, imagethumbs.get(0), singleImageView);
                mutilImageRecyclerView.setVisibility(View.GONE);
            } else {
                singleImageView.setVisibility(View.GONE);
                mutilImageRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            imageContainerView.setVisibility(View.GONE);
        }

        MutilImageAdapter mutilImageAdapter;
        // The adapter is created on the first render; later renders update its image size and
        // replace its data.
        if (mutilImageRecyclerView.getAdapter() == null) {
            mutilImageAdapter = new MutilImageAdapter(imagethumbs, size, false);
            mutilImageRecyclerView.setAdapter(mutilImageAdapter);
        } else {
            mutilImageAdapter = (MutilImageAdapter) mutilImageRecyclerView.getAdapter();
            mutilImageAdapter.setImageSize(size);
            mutilImageAdapter.setNewInstance(imagethumbs);
        }

        // The listener is set again on each render and reads the thumbnails from the dynamicItem
        // field at tap time, so it opens the viewer at the tapped position over the current list.
        mutilImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.imageView) {
                    List<String> list = dynamicItem.getThumbs();
                    showImageDiag((ImageView) view, position, list);
                }
            }
        });

        RecyclerView labelRecyclerView = findViewById(R.id.labelRecyclerView);
        String talk = dynamicItem.getTalk();
        List<String> stringList;
        // The talk string is split on commas, so "a,b" gives two labels; split also drops trailing
        // empty parts, so "a,b," still gives two. Arrays.asList returns a fixed-size view of that
        // array.
        if (TextUtils.isEmpty(talk)) {
            stringList = new ArrayList<>();
        } else {
            String[] talkArray = talk.split(",");
            stringList = Arrays.asList(talkArray);
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(labelRecyclerView.getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        labelRecyclerView.setNestedScrollingEnabled(false);
        labelRecyclerView.setLayoutManager(flexboxLayoutManager);

        TalkLabelAdapter talkLabelAdapter;
        if (labelRecyclerView.getAdapter() == null) {
            talkLabelAdapter = new TalkLabelAdapter(stringList);
            labelRecyclerView.setAdapter(talkLabelAdapter);
        } else {
            talkLabelAdapter = (TalkLabelAdapter) labelRecyclerView.getAdapter();
            talkLabelAdapter.setNewInstance(stringList);
        }

        talkLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a label forwards that label's text to the circle screen.
                RouteUtil.forwardDynamicCirlce(talkLabelAdapter.getItem(position));
            }
        });

        ImageView likesImageView = findViewById(R.id.likesImageView);
        // An islike value of "1" shows the liked icon, and any other value shows the unliked one.
        if ("1".equals(dynamicItem.getIslike())) {
            likesImageView.setImageResource(R.mipmap.img_zan_);
        } else {
            likesImageView.setImageResource(R.mipmap.img_zan_un);
        }
        TextView likesNumView = findViewById(R.id.likesNumView);
        likesNumView.setText(dynamicItem.getLikes());
        commentsNumView.setText(dynamicItem.getComments());
        initVideo(dynamicItem);
    }

    protected void initVideo(DynamicItem dynamicItem) {

        // The frame named container is always hidden here. The cover image is loaded only for
        // video posts, and other types leave it untouched.
        FrameLayout container = findViewById(R.id.container);
        container.setVisibility(View.GONE);

        ImageView mycover = findViewById(R.id.mycover);

        switch (dynamicItem.getType()) {//如果是视频样式
            case VIDEO:
                ImgLoader.display(mContext, dynamicItem.getVideo_thumb(), mycover);

                break;
        }

    }

    /**
     * Attaches the shared mPlayView to the container the first time and binds the container's post
     * before playing; if the container already holds the player, it only resumes scrolled
     * playback.
     */
    protected void play() {
        DynamicVideoViewContainer videoContainer = findViewById(R.id.playViewContainer);
        boolean isHasPlayView = videoContainer.hasPlayView();
        if (!isHasPlayView) {
            videoContainer.addPlayView(mPlayView);
            DynamicItem dynamicBean = videoContainer.getDynamicBean();
            mPlayView.setDynamicBean(dynamicBean);
            mPlayView.play();
        } else {
            scrollResumePlay();
        }
    }

    public void releaseVideo() {
        if (mPlayView != null) {
            mPlayView.destroy();
        }
    }

    public void releaseVideoInputDialog() {

    }


    public void setMute(boolean mute) {
        if (mPlayView != null) {
            mPlayView.setMute(mute);
        }
    }

    public void onPauseVideo() {
        if (mPlayView != null) {
            mPlayView.onPause();
        }
    }

    public void onResumeVideo() {
        if (mPlayView != null) {
            mPlayView.onResume();
        }
    }


    private void scrollResumePlay() {
        if (mPlayView != null) {
            mPlayView.scrollResumePlay();
        }
    }


    public void pausePlay() {
        if (mPlayView != null) {
            mPlayView.pausePlay();
        }
    }

    public void resumePlay() {
        if (mPlayView != null) {
            mPlayView.resumePlay();
        }
    }


    /**
     * The clicked view is not used; the viewer opens on all paths at the given position, with the
     * flag passed as given.
     */
    protected void showImageDiag(ImageView view, int position, List<String> paths) {
        PhotoViewActivity.startUrls(DynamicDetailActivity.this, paths,false,position);
    }

    @Override
    protected void fetchData(boolean refresh) {
        // The base class runs first; mNextRequestPage, which is read below, belongs to it.
        super.fetchData(refresh);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", mDynamicId);
        map.put("p", mNextRequestPage);
        dynamicApiModel.getComments(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                stopRefresh();
                List<CommentResp> list = model.fromJsonList(new TypeToken<List<CommentResp>>() {
                }.getType());

                // A null or empty response leaves the count and list as they were, though the
                // refresh indicators are already stopped above.
                if (list != null && !list.isEmpty()) {
                    CommentResp commentResp = list.get(0);
                    String comments = commentResp.getComments();
                    commentsNumView.setText(comments);
                    List<DynamicCommentBean> commentlist = commentResp.getCommentlist();
                    if (commentlist == null) {
                        commentlist = new ArrayList<>();
                    }

                    for (DynamicCommentBean commentBean : commentlist) {
                        if (commentBean != null) {
                            //默认第一层 无父节点
                            commentBean.setParentNode(true);
                        }
                    }
                    // A refresh replaces the whole list, while a load-more appends the new page
                    // after the existing comments.
                    if (refresh) {
                        mDynamicDetailsCommentAdapter.refreshData(commentlist);
                    } else {
                        mDynamicDetailsCommentAdapter.insertList(commentlist);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more steps the base class page counter back by one so the next
                // attempt asks for the same page; a failed refresh leaves it alone.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both finish calls are made because this one method ends either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected void delDynamic(String dynamicid) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", dynamicid);
        showLoading();
        dynamicApiModel.delDynamic(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                closeLoading();
                ToastUtils.showShort("删除成功");
                // Lists still showing the dynamic drop it.
                EventBus.getDefault().post(new DynamicRemoveEvent(dynamicid));
                // Closes the screen only after the removal event is posted, because the post no
                // longer exists to show.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    protected void addLike(DynamicItem dynamicItem) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", dynamicItem.getId());
        // The sign is built from the dynamicid and uid pairs and a fixed key by
        // StringUtil.contact, then MD5-hashed and sent with the request.
        String str = StringUtil.contact("dynamicid=" + dynamicItem.getId(), "&uid=" + Tools.getUid(), "&", "YOUR_SIGN_KEY");
        String sign = MD5Util.getMD5(str);
        map.put("sign", sign);
        dynamicApiModel.addLike(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                closeLoading();
                List<LikeItem> list = model.fromJsonList(new TypeToken<List<LikeItem>>() {
                }.getType());
                // The like state and count shown come from the server's reply rather than being
                // flipped locally, so repeated taps show whatever the server reports.
                if (list != null && !list.isEmpty()) {
                    LikeItem likeItem = list.get(0);
                    dynamicItem.setIslike(likeItem.getIslike());
                    dynamicItem.setLikes("" + likeItem.getNums());
                    ImageView likesImageView = findViewById(R.id.likesImageView);
                    if ("1".equals(dynamicItem.getIslike())) {
                        likesImageView.setImageResource(R.mipmap.img_zan_);
                    } else {
                        likesImageView.setImageResource(R.mipmap.img_zan_un);
                    }
                    TextView likesNumView = findViewById(R.id.likesNumView);
                    likesNumView.setText(dynamicItem.getLikes());

                    // Other screens listing this post receive the new like state through this
                    // event.
                    DynamicLikeEvent event = new DynamicLikeEvent();
                    event.setDynamicid(dynamicItem.getId());
                    event.setLikeItem(likeItem);
                    EventBus.getDefault().post(event);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    HomeDynamicAdapter.OnParentChildClick onParentChildClick = new HomeDynamicAdapter.OnParentChildClick() {

        @Override
        public void onPCClick(int parPos, int pos, Object data, View view) {

        }
    };

    protected void initVoiceCall() {
        // Starting or resuming a voice comment calls pauseDynamicVoice, and an automatic end stops
        // the adapter's voice animation. setVoicePlayCallBack can replace this whole callback.
        mVoicePlayCallBack = new VoicePlayCallBack() {
            @Override
            public void onPlayStart() {
                pauseDynamicVoice();
            }

            @Override
            public void onPlayResume() {
                pauseDynamicVoice();
            }

            @Override
            public void onPlayAutoEnd() {
                stopVoiceAnim();
            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onPlayPause() {

            }
        };
    }

    protected void initCommentView() {
        // dynamicItem is still null at this point, because initWidget calls this before getData
        // has loaded the post.
        mDynamicDetailsCommentAdapter = new DynamicDetailsCommentAdapter(mContext, dynamicItem, mIsFromUserCenter);
        mDynamicDetailsCommentAdapter.setOnItemClickListener(new com.priroria.wb.common.interfaces.OnItemClickListener<DynamicCommentBean>() {
            @Override
            public void onItemClick(DynamicCommentBean bean, int position) {
                // Tapping a comment opens the text input without the face panel, with that comment
                // passed as the bean.
                if (!TextUtils.isEmpty(mDynamicId) && !TextUtils.isEmpty(mDynamicUid)) {
                    openCommentInputWindow(false, mDynamicId, mDynamicUid, bean);
                }
            }
        });
        mDynamicDetailsCommentAdapter.setActionListener(new DynamicDetailsCommentAdapter.ActionListener() {
            @Override
            public void onExpandClicked(DynamicCommentBean bean) {
                // Replies can be fetched only through a parent node; a bean without one is
                // ignored.
                DynamicCommentBean parentNodeBean = bean.getParentNodeBean();
                if (parentNodeBean == null) {
                    return;
                }
                // The request uses the parent's id, the clicked bean's id and the parent's current
                // child page, and a failure is silently ignored.
                dynamicApiModel.getReplys(parentNodeBean.getId(), bean.getId(), parentNodeBean.getChildPage(), DynamicDetailActivity.this, new NetCallback<JsonBean>() {
                    @Override
                    public void onSuccess(JsonBean model) {
                        List<CommentReplysResp> list = model.fromJsonList(new TypeToken<List<CommentReplysResp>>() {}.getType());
                        if (list != null && !list.isEmpty()) {
                            CommentReplysResp commentReplysResp = list.get(0);
                            List<DynamicCommentBean> childList = commentReplysResp.getLists();
                            if (childList == null || childList.size() == 0) {
                                return;
                            }
                            //设置父节点的引用,取消的时候需要
                            for (DynamicCommentBean childBean : childList) {
                                childBean.setParentNodeBean(parentNodeBean);
                            }
                            List<DynamicCommentBean> parentBeanChildList = parentNodeBean.getChildList();
                            // If the parent has no child list, the fetched replies are dropped and
                            // nothing is inserted.
                            if (parentBeanChildList != null) {
                                parentBeanChildList.addAll(childList);
                                if (mDynamicDetailsCommentAdapter != null) {
                                    // The adapter inserts exactly as many rows as were appended to
                                    // the parent's list, placed relative to the clicked bean.
                                    mDynamicDetailsCommentAdapter.insertReplyList(bean, childList.size());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }

            @Override
            public void onCollapsedClicked(DynamicCommentBean bean) {
                DynamicCommentBean parentNodeBean = bean.getParentNodeBean();
                if (parentNodeBean == null) {
                    return;
                }
                List<DynamicCommentBean> childList = parentNodeBean.getChildList();
                // The first child and the size are captured before removeChild, so the row count
                // passed is the size before minus the size after. For example, 5 children before
                // and 0 after removes 5 rows, anchored at the captured first child.
                DynamicCommentBean remFirst = childList.get(0);
                int preSize = childList.size();
                //移除所有子评论
                parentNodeBean.removeChild();
                // Resetting the child page to 1 makes the next expand start again from the first
                // page of replies.
                parentNodeBean.setChildPage(1);
                if (mDynamicDetailsCommentAdapter != null) {
                    mDynamicDetailsCommentAdapter.removeReplyList(remFirst, preSize - childList.size());
                }
            }

            @Override
            public void onVoicePlay(DynamicCommentBean bean, TextView tvTime) {
                if (bean == null || !bean.isVoice()) {
                    return;
                }
                // The duration string is parsed with Integer.parseInt, so a non-numeric value
                // throws NumberFormatException before playback starts.
                setVoiceInfo(Integer.parseInt(bean.getVoiceDuration()), tvTime);
                playVoice(bean.getVoiceLink());
            }

            @Override
            public void onVoicePause(DynamicCommentBean bean) {
                pauseVoice();
            }

            @Override
            public void onVoiceResume(DynamicCommentBean bean) {
                if (bean == null || !bean.isVoice()) {
                    return;
                }
                resumeVoice(bean.getVoiceLink());
            }

            @Override
            public void onVoiceStop(DynamicCommentBean bean) {
                stopVoice();
            }
        });
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setAdapter(mDynamicDetailsCommentAdapter);
    }


    /**
     * 打开带表情的评论输入框
     */
    public void openFace() {
        if (!TextUtils.isEmpty(mDynamicId) && !TextUtils.isEmpty(mDynamicUid)) {
            openCommentInputWindow(true, mDynamicId, mDynamicUid, null);
        }
    }

    /**
     * 显示评论的录音功能ViewHolder
     */
    public void showVoiceViewHolder(String dynamicId, String dynamicUid, DynamicCommentBean bean) {
        // Hides the dialog's keyboard before the voice panel is shown.
        if (mDynamicInputDialogFragment != null) {
            mDynamicInputDialogFragment.hideSoftInput();
        }
        // The holder is built once on rootView and then rebound with the current ids and bean on
        // each call; the bottom voice button passes a null bean.
        if (mCommentVoiceViewHolder == null) {
            mCommentVoiceViewHolder = new DynamicCommentVoiceViewHolder(mContext, findViewById(R.id.rootView));
        }
        mCommentVoiceViewHolder.setDynamicId(dynamicId);
        mCommentVoiceViewHolder.setDynamicUid(dynamicUid);
        mCommentVoiceViewHolder.setCommentBean(bean);
        mCommentVoiceViewHolder.addToParent();
    }

    /**
     * 弹出输入窗口
     */
    public void openCommentInputWindow(boolean openFace, String dynamicId, String dynamicUid, DynamicCommentBean bean) {
        // The face view is created first because that also measures mFaceHeight, which the dialog
        // receives below; without it the height passed would be 0.
        if (mFaceView == null) {
            mFaceView = initFaceView();
        }
        DynamicInputDialogFragment dialogFragment = new DynamicInputDialogFragment();
        dialogFragment.setDynamicInfo(dynamicId, dynamicUid);
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoOpenFace", openFace);
        bundle.putInt("videoFaceHeight", mFaceHeight);
        bundle.putSerializable("videoCommnetBean", bean);
        dialogFragment.setArguments(bundle);
        // Keeping the newest dialog lets btn_send, emoji taps and the voice panel reach the dialog
        // that is currently open.
        mDynamicInputDialogFragment = dialogFragment;
        dialogFragment.show(getSupportFragmentManager(), "VideoInputDialogFragment");
    }

    /**
     * Lazily creates and returns the one face view that is shared with each input dialog.
     */
    public View getFaceView() {

        if (mFaceView == null) {
            mFaceView = initFaceView();
        }
        return mFaceView;
    }

    /**
     * 聊天输入框表情布局
     */
    private View initFaceView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View vGroup = inflater.inflate(R.layout.view_chat_face, null);
        // measure(0, 0) measures with UNSPECIFIED specs on both axes, giving the panel's natural
        // height without a parent.
        vGroup.measure(0, 0);
        mFaceHeight = vGroup.getMeasuredHeight();
        View btnSend = vGroup.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        RadioGroup radioGroup = vGroup.findViewById(R.id.radio_group);
        ViewPager viewPager = vGroup.findViewById(R.id.viewPager);
        // Keeps up to 10 pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(10);
        ImChatFacePagerAdapter adapter = new ImChatFacePagerAdapter(mContext, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int pageSize = adapter.getCount();
        for (int i = 0; i < pageSize; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            // RadioGroup tracks its checked button by view id, so each indicator is given a
            // distinct id starting at 10000.
            radioButton.setId(i + 10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }
        return vGroup;
    }

    public void pauseDynamicVoice() {
        if (dynamicItem.getType().equals("3")) {
        }
    }

    public void resumeDynamicVoice() {
        if (dynamicItem.getType().equals("3")) {
        }

    }

    /**
     * Turns off the comment list's voice animation; it is reached through the voice callback when
     * playback ends on its own or a download fails.
     */
    public void stopVoiceAnim() {
        if (mDynamicDetailsCommentAdapter != null) {
            mDynamicDetailsCommentAdapter.stopVoiceAnim();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicCommentEvent(DynamicCommentEvent event) {
        // Events for other posts are ignored; for this post the count is updated and the first
        // page is reloaded so the new comment appears.
        if (event.getDynamicId().equals(mDynamicId)) {
            commentsNumView.setText(event.getComments());
            fetchData(true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A voice comment still playing is stopped and its player released.
        stopVoice();
        // Destroys the shared player if one was created; otherwise nothing happens.
        releaseVideo();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four bottom-bar and face-panel buttons. The voice button skips the
        // empty-id check that the text input makes, and send does nothing until a dialog has been
        // opened.
        int i = v.getId();
        if (i == R.id.btn_face) {
            openFace();

        } else if (i == R.id.input) {
            if (!TextUtils.isEmpty(mDynamicId) && !TextUtils.isEmpty(mDynamicUid)) {
                openCommentInputWindow(false, mDynamicId, mDynamicUid, null);
            }

        } else if (i == R.id.btn_voice) {
            showVoiceViewHolder(mDynamicId, mDynamicUid, null);

        } else if (i == R.id.btn_send) {
            if (mDynamicInputDialogFragment != null) {
                mDynamicInputDialogFragment.sendComment();
            }

        }
    }

    @Override
    public void onFaceClick(String content, int faceImageRes) {
        // Emoji taps and deletes come from the face pager and are forwarded to the open dialog;
        // they are dropped if no dialog has been opened yet.
        if (mDynamicInputDialogFragment != null) {
            mDynamicInputDialogFragment.onFaceClick(content, faceImageRes);
        }
    }

    @Override
    public void onFaceDeleteClick() {
        if (mDynamicInputDialogFragment != null) {
            mDynamicInputDialogFragment.onFaceDeleteClick();
        }
    }

    public void setVoicePlayCallBack(VoicePlayCallBack voicePlayCallBack) {
        mVoicePlayCallBack = voicePlayCallBack;
    }

    public void setVoiceInfo(int voiceTime, TextView tvTime) {
        // Both counters start at the clip length, so a 5-second clip counts down from 5 and goes
        // back to 5 afterwards.
        mPlayVoiceTime = mSumVoiceTime = voiceTime;
        mTvVoiceTime = tvTime;
    }

    public void playVoice(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A clip is cached as VOICE_PATH plus the MD5 of its URL, so the same URL reuses the
        // downloaded file instead of fetching it again.
        String md5 = MD5Util.getMD5(url);
        String path = CommonAppConfig.VOICE_PATH + md5;
        File file = new File(path);
        if (file.exists()) {
            playVoiceFile(file);
        } else {
            if (mDownloadUtil == null) {
                mDownloadUtil = new DownloadUtil();
            }
            // Downloads into the same folder under the MD5 name, which is the path the check above
            // looks for on the next play.
            mDownloadUtil.download("voice", CommonAppConfig.VOICE_PATH, md5, url, new DownloadUtil.Callback() {
                @Override
                public void onSuccess(File f) {
                    playVoiceFile(f);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed download shows a toast and reports an automatic end, so the list's
                    // voice animation stops as it would after normal playback.
                    ToastUtils.showShort(WordUtil.getString(R.string.video_play_error));
                    if (mVoicePlayCallBack != null) {
                        mVoicePlayCallBack.onPlayAutoEnd();
                    }
                }
            });
        }
    }

    /**
     * Stops playback, unmutes the video, cancels the tick and resets the label to the full length;
     * onDestroy also calls it.
     */
    public void stopVoice() {
        if (mVoiceMediaPlayerUtil != null) {
            mVoiceMediaPlayerUtil.stopPlay();
        }
        if (mPlayView != null) {
            mPlayView.setMute(false);
        }

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        if (mVoicePlayCallBack != null) {
            mVoicePlayCallBack.onPlayEnd();
        }
        mPlayVoiceTime = mSumVoiceTime;
        if (mTvVoiceTime != null) {
            mTvVoiceTime.setText(mPlayVoiceTime + "s");
        }
    }

    public void pauseVoice() {
        // The player is paused and the video unmuted only when playback has started, but the
        // pending tick is removed either way, which freezes the countdown at its current value.
        if (mVoiceMediaPlayerUtil != null && mVoiceMediaPlayerUtil.isStarted()) {
            mVoiceMediaPlayerUtil.pausePlay();
            if (mPlayView != null) {
                mPlayView.setMute(false);
            }
            if (mVoicePlayCallBack != null) {
                mVoicePlayCallBack.onPlayPause();
            }
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    public void resumeVoice(String path) {
        if (mVoiceMediaPlayerUtil == null) {
            return;
        }
        // A paused player continues from where it stopped; otherwise the given path is passed
        // straight to startPlay and playback starts over.
        if (mVoiceMediaPlayerUtil.isPaused()) {
            mVoiceMediaPlayerUtil.resumePlay();
        } else {
            mVoiceMediaPlayerUtil.startPlay(path);
        }
        if (mHandler != null) {
            // The countdown restarts one second later from the remaining count that pauseVoice
            // left behind.
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        if (mVoicePlayCallBack != null) {
            mVoicePlayCallBack.onPlayResume();
        }
    }


    /**
     * Mutes the video so the two sounds do not overlap, creates the Handler and player on first
     * use, then starts the clip and the one-second countdown.
     */
    private void playVoiceFile(File file) {
        if (mPlayView != null) {
            mPlayView.setMute(true);
        }
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Worked example: with a 3-second clip the label shows 3s at start, then 2s
                    // and 1s on the next ticks; the third tick reaches 0, resets the count to 3
                    // and stops rescheduling.
                    mPlayVoiceTime--;
                    if (mPlayVoiceTime > 0) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        if (mTvVoiceTime != null) {
                            mTvVoiceTime.setText(mPlayVoiceTime + "s");
                        }
                    } else {
                        mPlayVoiceTime = mSumVoiceTime;
                    }
                }
            };
        }
        if (mVoiceMediaPlayerUtil == null) {
            mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(DynamicDetailActivity.this.mContext);
            // The end listener is attached only when the player is first created; it resets the
            // label, stops the ticks, unmutes the video and reports an automatic end.
            mVoiceMediaPlayerUtil.setActionListener(new VoiceMediaPlayerUtil.ActionListener() {
                @Override
                public void onPlayEnd() {
                    L.e("---show-onPlayAutoEnd-");
                    mPlayVoiceTime = mSumVoiceTime;
                    if (mTvVoiceTime != null) {
                        mTvVoiceTime.setText(mPlayVoiceTime + "s");
                    }
                    if (mHandler != null) {
                        mHandler.removeMessages(0);
                    }

                    if (mPlayView != null) {
                        mPlayView.setMute(false);
                    }
                    if (mVoicePlayCallBack != null) {
                        mVoicePlayCallBack.onPlayAutoEnd();
                    }
                }
            });
        }
        mVoiceMediaPlayerUtil.startPlay(file.getAbsolutePath());
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        if (mVoicePlayCallBack != null) {
            mVoicePlayCallBack.onPlayStart();
        }
        if (mTvVoiceTime != null) {
            // The label starts at the full length; the first tick, one second later, lowers it.
            mTvVoiceTime.setText(mSumVoiceTime + "s");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads only the comments, not the post itself.
        fetchData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests the next page through the base class page counter.
        fetchData(false);
    }
}
