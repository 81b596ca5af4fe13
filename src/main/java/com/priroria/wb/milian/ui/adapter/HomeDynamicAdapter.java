/*
 * Binds each feed post's row and moves a single shared video player between the video rows on
 * screen. For each row, renderDynamic fills in the author, place and time, title, up to three
 * image thumbnails and the comma-separated talk labels with their nested adapters, then like and
 * comment counts, and initVideo records the row's player container and loads the video cover. A
 * payload rebind refreshes only the like and comment views. onAttachedToRecyclerView must run
 * before play(), because it caches the LinearLayoutManager that play() uses, and it triggers
 * play() whenever scrolling stops. play() measures which visible video container lies between the
 * covered top and bottom strips, then starts, resumes or pauses mPlayView to match.
 */
package com.priroria.wb.milian.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.util.RouteUtil;
import com.priroria.wb.common.util.ScreenDimenUtil;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.milian.R;
import com.priroria.wb.view.custorm.DynamicVideoViewContainer;
import com.priroria.wb.view.custorm.VideoPlayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeDynamicAdapter extends BaseQuickAdapter<DynamicItem, BaseViewHolder> {
    public static final String TAG = "HomeDynamicAdapter";
    /**
     * Post type codes "1" for images and "2" for video; IMAGE is also compared against the islike
     * and isvip flags, where "1" means set.
     */
    public static final String IMAGE = "1";
    public static final String VIDEO = "2";

    Context mContext;
    VideoPlayView mPlayView;
    private boolean mFirstPlay = true;
    protected RecyclerView mRecyclerView;
    private int mTopHeight;
    private int mScreenHeight;
    private int mBotHeight;
    /**
     * Half of an assumed 100dp-tall player, so play() takes mHalfPlayViewHeight*2 as the 200dp
     * height of a player box when checking whether it clears the bottom strip.
     */
    private int mHalfPlayViewHeight;
    private int mHalfVoicePlayViewHeight;
    /**
     * Filled by initVideo with each bound row's player container, keyed by adapter position;
     * play() only checks that it is non-empty and finds the containers through the layout manager.
     */
    private SparseArray<DynamicVideoViewContainer> mSparseArray;
    private LinearLayoutManager mLayoutManager;
    OnParentChildClick onParentChildClick;
    /**
     * While true, play() returns at once and leaves the player as it is.
     */
    private boolean mBigPlay;

    /**
     * The child view ids registered here are the ones the library's item child click listener
     * reports for each row.
     */
    public HomeDynamicAdapter(List<DynamicItem> data,Context context, int topHeight, int botHeight) {
        super(R.layout.item_dynamic_home, data);
        this.mContext = context;
        addChildClickViewIds(R.id.moreView,R.id.llUserView,R.id.singleImageView,R.id.likesImageView,R.id.flVideoContViw);
        mHalfPlayViewHeight = SizeUtils.dp2px(100f);
        // The caller passes the heights of what covers the list above (topHeight) and below (botHeight).
        mTopHeight = topHeight;
        mBotHeight = botHeight;
        mScreenHeight = ScreenDimenUtil.getInstance().getScreenHeight();
        mSparseArray = new SparseArray<>();
        // With stable ids on and getItemId returning the position, an item's id follows its
        // position rather than the post it holds.
        setHasStableIds(true);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DynamicItem dynamicBean) {
        renderDynamic(baseViewHolder, dynamicBean,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DynamicItem item, @NonNull List<?> payloads) {
        Object data = payloads.size()>0 ? payloads.get(0) : null;
        ImageView likesView = baseViewHolder.getView(R.id.likesImageView);
        if (IMAGE.equals(item.getIslike())) {
            likesView.setImageResource(R.mipmap.img_zan_);
        } else {
            likesView.setImageResource(R.mipmap.img_zan_un);
        }
        baseViewHolder.setText(R.id.likesNumView,item.getLikes());
        baseViewHolder.setText(R.id.commentsNumView,item.getComments());
    }

    /**
     * Full bind of one row; the steps overwrite every view a recycled row may still show from an
     * earlier post, and it ends by handing off to initVideo.
     */
    protected void renderDynamic(BaseViewHolder baseViewHolder, DynamicItem dynamicItem, @Nullable  List<?> payloads){
        // Captured at bind time and held by the grid's click listener, so image clicks report the
        // row position as it was at this bind.
        final int parentPosition = baseViewHolder.getAdapterPosition();
        TextView sexView = baseViewHolder.getView(R.id.sexView);
        Context context = sexView.getContext();
        DynamicItem.UserinfoBean userinfoBean = dynamicItem.getUserinfo();
        // A post without userinfo is bound with an empty one, so the row shows no author rather
        // than the one the recycled view last showed.
        if (userinfoBean==null) userinfoBean = new DynamicItem.UserinfoBean();
        RelativeLayout vipView = baseViewHolder.getView(R.id.rlVipView);
        if (IMAGE.equals(userinfoBean.getIsvip())) {
            vipView.setVisibility(View.VISIBLE);
        }else{
            vipView.setVisibility(View.INVISIBLE);
        }
        // 用户头像
        ImageView avatarView = baseViewHolder.getView(R.id.avatarImageView);
        ImgLoader.displayAvatar(getContext(), userinfoBean.getAvatar(),avatarView);
        baseViewHolder.setText(R.id.userNameView,userinfoBean.getUser_nickname());
        // 发布时间
        TextView addressView = baseViewHolder.getView(R.id.addressView);
        String address = dynamicItem.getCity() + "." + dynamicItem.getDatetime();
        addressView.setText(address);
        // 年龄
        sexView.setText(userinfoBean.getAge()+"岁");
        Drawable drawable;
        // Sex "1" gets the blue icon, colour and background; any other value, including null, gets
        // the pink set.
        if ("1".equals(userinfoBean.getSex())) {
            drawable = context.getResources().getDrawable(R.mipmap.sex_nan);
            sexView.setTextColor(ContextCompat.getColor(sexView.getContext(), R.color.c_84D0FF));
            sexView.setBackgroundResource(R.mipmap.bg_sex_nan);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.sex_nv);
            sexView.setTextColor(ContextCompat.getColor(sexView.getContext(), R.color.c_FF9ABE));
            sexView.setBackgroundResource(R.mipmap.bg_sex_nv);
        }
        // setCompoundDrawables draws the drawable with the bounds it already has, so they are set
        // here to its natural size; without this the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sexView.setCompoundDrawables(drawable, null, null, null);
        baseViewHolder.setText(R.id.titleView,dynamicItem.getTitle());

        // 图片
        RelativeLayout imageContainerView = baseViewHolder.getView(R.id.imageContainerView);
        // 播放器
        FrameLayout container = baseViewHolder.getView(R.id.container);
        // 视频
        FrameLayout flVideoContViw = baseViewHolder.getView(R.id.flVideoContViw);
        // 类型：1=图片，2=视频
        String type =  dynamicItem.getType();
        // Type "1" shows the image block, "2" the video block, and any other value hides both.
        switch (type){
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
        //多张图
        RoundImageView singleImageView = baseViewHolder.getView(R.id.singleImageView);
        singleImageView.setRadius(SizeUtils.dp2px(5));
        RecyclerView mutilImageRecyclerView = baseViewHolder.getView(R.id.mutilImageRecyclerView);
        // A new three-column GridLayoutManager is made on every bind, and nested scrolling is off
        // so the grid does not scroll within the feed.
        GridLayoutManager gridManager = new GridLayoutManager(mutilImageRecyclerView.getContext(), 3);
        mutilImageRecyclerView.setNestedScrollingEnabled(false);
        mutilImageRecyclerView.setLayoutManager(gridManager);
        List<String> thumbs = dynamicItem.getThumbs();
        if (thumbs == null) thumbs = new ArrayList<>();

        int imageSize = thumbs.size();
        // One thumbnail goes into the rounded single view and hides the grid; two or more show the
        // grid instead.
        if (imageSize >= 1) {
            if (imageSize == 1) {
                singleImageView.setVisibility(View.VISIBLE);
                ImgLoader.display(getContext(),thumbs.get(0), singleImageView);
                mutilImageRecyclerView.setVisibility(View.GONE);
            } else {
                singleImageView.setVisibility(View.GONE);
                mutilImageRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // The grid gets at most the first three thumbnails, while imageSize keeps the full count;
        // for example, 5 thumbs give images of size 3 and imageSize 5.
        List<String> images = new ArrayList<>();
        if(imageSize<=3){
            for (int i=0;i<imageSize;i++){
                images.add(thumbs.get(i));
            }
        }else{
            for (int i=0;i<3;i++){
                images.add(thumbs.get(i));
            }
        }
        MutilImageAdapter mutilImageAdapter;
        // A recycled grid keeps its MutilImageAdapter and only has its count and list swapped, so
        // the adapter is created once per row view.
        if (mutilImageRecyclerView.getAdapter() == null) {
            mutilImageAdapter = new MutilImageAdapter(images, imageSize, true);
            mutilImageRecyclerView.setAdapter(mutilImageAdapter);
        } else {
            mutilImageAdapter = (MutilImageAdapter) mutilImageRecyclerView.getAdapter();
            mutilImageAdapter.setImageSize(imageSize);
            mutilImageAdapter.setNewInstance(images);
        }
        MutilImageAdapter finalMutilImageAdapter = mutilImageAdapter;
        // The listener is replaced on every bind, so it reports this bind's parentPosition and
        // adapter.
        mutilImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.imageView:
                        if (onParentChildClick!=null) {
                            onParentChildClick.onPCClick(parentPosition, position, finalMutilImageAdapter.getItem(position),view);
                        }
                        break;
                }
            }
        });
        //动态标签
        RecyclerView labelRecyclerView = baseViewHolder.getView(R.id.labelRecyclerView);
        // Labels arrive as one comma-separated string, so "a,b" becomes ["a","b"]; null or ""
        // gives an empty list and no chips.
        String talk = dynamicItem.getTalk();
        List<String> tkList = new ArrayList<>();
        if(TextUtils.isEmpty(talk)){

        }else {
             // Arrays.asList returns a fixed-size list backed by the split array, which is handed
             // straight to the label adapter.
             tkList = Arrays.asList(talk.split(","));
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(labelRecyclerView.getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        labelRecyclerView.setNestedScrollingEnabled(false);
        labelRecyclerView.setLayoutManager(manager);
        TalkLabelAdapter talkLabelAdapter;
        // As with the grid, a recycled label RecyclerView reuses its TalkLabelAdapter and gets
        // only the new list.
        if (labelRecyclerView.getAdapter() == null) {
            talkLabelAdapter = new TalkLabelAdapter(tkList);
            labelRecyclerView.setAdapter(talkLabelAdapter);
        } else {
            talkLabelAdapter = (TalkLabelAdapter) labelRecyclerView.getAdapter();
            talkLabelAdapter.setNewInstance(tkList);
        }
        TalkLabelAdapter finalTalkLabelAdapter = talkLabelAdapter;
        // A tapped label opens the circle screen for that label's text.
        talkLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String tag = finalTalkLabelAdapter.getItem(position);
                 RouteUtil.forwardDynamicCirlce(tag);
            }
        });
        // 点赞
        ImageView likesImageView = baseViewHolder.getView(R.id.likesImageView);
        if (IMAGE.equals(dynamicItem.getIslike())) {
            likesImageView.setImageResource(R.mipmap.img_zan_);
        } else {
            likesImageView.setImageResource(R.mipmap.img_zan_un);
        }
        baseViewHolder.setText(R.id.likesNumView,dynamicItem.getLikes());
        // 评论数量
        baseViewHolder.setText(R.id.commentsNumView,dynamicItem.getComments());
        // The video step runs last, after the type switch above has set which block is visible.
        initVideo(baseViewHolder,dynamicItem, payloads);
    }


    /**
     * Registers this row's player container under its position and, for video posts only, loads
     * the video thumbnail into the cover image; image rows keep whatever cover the view already
     * had.
     */
    protected void initVideo(BaseViewHolder baseViewHolder, DynamicItem item, @Nullable  List<?> payloads){
        final int adapterPosition = baseViewHolder.getAdapterPosition();
        // The row's player container, by position, for play().
        mSparseArray.put(adapterPosition, baseViewHolder.getView(R.id.playViewContainer));
        ImageView mycover = baseViewHolder.getView(R.id.mycover);
        if(item.getType().equals(VIDEO)){
            ImgLoader.display(mContext,item.getVideo_thumb(),mycover);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = getRecyclerView();
        // The cast means the host RecyclerView must use a LinearLayoutManager or a subclass such
        // as GridLayoutManager.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is rechecked only when scrolling comes to rest, not on every scroll
                // step.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    play();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                if (mFirstPlay) {
                    mFirstPlay = false;
                }
                Log.e(TAG, "dx:" + dx + "  dy:dy"  + dy);

            }

        });
    }

    /**
     * Looks up the row view the layout manager currently has at this position and returns its
     * player container.
     */
    protected DynamicVideoViewContainer findView(int position){
        return  mLayoutManager.findViewByPosition(position).findViewById(R.id.playViewContainer);
    }

    /**
     * Picks at most one video container to hold mPlayView, checking the first visible row, the row
     * after it and the last completely visible row. A container qualifies when its vertical
     * location is below mTopHeight and, for the lower rows, its location plus the assumed 200dp
     * player and mBotHeight stays above the screen height. A qualifying container that does not
     * yet hold the player receives it, binds its post and starts playback; one that already holds
     * it resumes; otherwise playback pauses.
     */
    public void play(){
        if(mPlayView == null)return;
        if (mBigPlay){
            return;
        }
        if(mSparseArray.size()<=0)return;
        List<DynamicItem> dynamicBeans = getData();
        int topPosition =  mLayoutManager.findFirstVisibleItemPosition();
        // The next row after the top one, except when the top row is the last item; with 10 items
        // and a top position of 9, both positions are 9.
        int bottomPosition =  topPosition == dynamicBeans.size()-1 ? topPosition : topPosition + 1;
        int bottomPosition2 = mLayoutManager.findLastCompletelyVisibleItemPosition();

        //获取屏幕最顶部/底部那个item拿到数据
        DynamicItem topDynamicBean = dynamicBeans.get(topPosition);
        DynamicItem bottomDynamicBean = dynamicBeans.get(bottomPosition);

        Log.e(TAG,"--size-"+mSparseArray.size()+"--topDynamicBean-type="+topDynamicBean.getType()+"---bottomDynamicBean-type="+bottomDynamicBean.getType()+"---topPosition="+topPosition+"--bottomPosition="+bottomPosition+"---bottomPosition2="+ bottomPosition2);
        // When both rows are videos, the top row wins whenever its container starts below the top
        // strip, and the bottom row is only considered when it does not.
        if (topDynamicBean.getType().equals(VIDEO) && bottomDynamicBean.getType().equals(VIDEO))  {
           //取出指定位置的容器
            DynamicVideoViewContainer topContainer = findView(topPosition);
            DynamicVideoViewContainer bottomContainer = findView(bottomPosition);
            if(topContainer!=null){
                // Positive when the container's vertical coordinate from getLocation() is below
                // the covered top strip.
                int half = topContainer.getLocation()[1]-mTopHeight;
                Log.e(TAG,"--topContainer-hasPlayView---"+topContainer.hasPlayView()+"----half="+half);
                if(half>0){//顶部
                    if(!topContainer.hasPlayView()){
                        topContainer.addPlayView(mPlayView);
                        DynamicItem dynamicBean = topContainer.getDynamicBean();
                        mPlayView.setDynamicBean(dynamicBean);
                        mPlayView.play();
                    }else{
                        scrollResumePlay();
                    }
                }else{//底部

                    // Negative when the bottom container plus the 200dp player and the bottom
                    // strip ends above the screen height; for example, y 1500, player 300px, strip
                    // 150 and screen 2000 give -50, so the bottom row plays.
                    int botHeight = bottomContainer.getLocation()[1]+mHalfPlayViewHeight*2+mBotHeight-mScreenHeight;
                    Log.e(TAG,"--topContainer-hasPlayView---"+topContainer.hasPlayView()+"----half="+half+"---botHeight="+botHeight);
                    if(botHeight<0){
                        if(!bottomContainer.hasPlayView()){
                            bottomContainer.addPlayView(mPlayView);
                            DynamicItem dynamicBean = bottomContainer.getDynamicBean();
                            mPlayView.setDynamicBean(dynamicBean);
                            mPlayView.play();
                        }else{
                            scrollResumePlay();
                        }
                    }else {
                        scrollPausePlay();
                    }

                }
            }

        }
        else if (topDynamicBean.getType().equals(VIDEO)){
            DynamicVideoViewContainer topContainer = findView(topPosition);
            int topHeight = topContainer.getLocation()[1]-mTopHeight;
            Log.e(TAG,"--topContainer-hasPlayView---"+topContainer.hasPlayView()+"--topHeight="+topHeight);

            if(topHeight>0){

                if(!topContainer.hasPlayView()){
                    topContainer.addPlayView(mPlayView);
                    DynamicItem dynamicBean = topContainer.getDynamicBean();
                    mPlayView.setDynamicBean(dynamicBean);
                    mPlayView.play();
                }else{
                    scrollResumePlay();
                }
            }else{
                scrollPausePlay();

            }
        }
        else if (bottomDynamicBean.getType().equals(VIDEO)){
            //取出指定位置的容器
            DynamicVideoViewContainer bottomContainer = findView(bottomPosition);
            int topHeight = bottomContainer.getLocation()[1]-mTopHeight;

            int botHeight = bottomContainer.getLocation()[1]+mHalfPlayViewHeight*2+mBotHeight-mScreenHeight;

            Log.e(TAG,"--bottomContainer-hasPlayView---"+bottomContainer.hasPlayView()+"--topHeight="+topHeight+"--botHeight="+botHeight);

            if(topHeight>0 && botHeight < 0){

                if(!bottomContainer.hasPlayView()){
                    bottomContainer.addPlayView(mPlayView);
                    DynamicItem dynamicBean = bottomContainer.getDynamicBean();
                    mPlayView.setDynamicBean(dynamicBean);
                    mPlayView.play();
                }else{
                    scrollResumePlay();
                }
            }else{
                scrollPausePlay();

            }
        }
        else if (bottomPosition2 !=-1 && bottomPosition2 !=bottomPosition){
             //取.底部
            DynamicItem bDynamicBean = dynamicBeans.get(bottomPosition2);

            if(bDynamicBean.getType().equals(VIDEO)){

                DynamicVideoViewContainer bottomContainer = findView(bottomPosition2);
                Log.e(TAG,"--bottomContainer2-hasPlayView---"+bottomContainer.hasPlayView());
                int topHeight = bottomContainer.getLocation()[1]-mTopHeight;

                int botHeight = bottomContainer.getLocation()[1]+mHalfPlayViewHeight*2+mBotHeight-mScreenHeight;

                Log.e(TAG,"--bottomContainer-hasPlayView---"+bottomContainer.hasPlayView()+"--topHeight="+topHeight+"--botHeight="+botHeight);

                if(topHeight>0 && botHeight < 0){

                    if(!bottomContainer.hasPlayView()){
                        bottomContainer.addPlayView(mPlayView);
                        DynamicItem dynamicBean = bottomContainer.getDynamicBean();
                        mPlayView.setDynamicBean(dynamicBean);
                        mPlayView.play();
                    }else{
                        scrollResumePlay();
                    }
                }else{
                    scrollPausePlay();

                }
            }
            else{
                scrollPausePlay();
            }
        }
        else{
            scrollPausePlay();
        }

    }

    /**
     * Destroys the shared player; the other controls do nothing while mPlayView is null.
     */
    public void release(){
        if(mPlayView!=null){
            mPlayView.destroy();
        }
    }

    public void onPause() {
        if(mPlayView!=null){
            mPlayView.onPause();
        }
    }

    public void onResume() {
        if(mPlayView!=null){
            mPlayView.onResume();
        }
    }
    public void pausePlay(){
        if(mPlayView!=null){
            mPlayView.pausePlay();
        }
    }

    public void resumePlay(){
        if(mPlayView!=null){
            mPlayView.resumePlay();
        }
    }

    private void scrollPausePlay(){
        if(mPlayView!=null){
            mPlayView.scrollPausePlay();
        }
    }
    private void scrollResumePlay(){
        if(mPlayView!=null){
            mPlayView.scrollResumePlay();
        }
    }

    public void back(boolean isBack){
        if(mPlayView!=null){
            mPlayView.setBack(isBack);
        }
    }

    /**
     * Stops the player, takes it out of whichever row container holds it and calls its
     * onDetchWindow, so it does not stay inside a row that is about to be rebound.
     */
    public void refreshData(List<DynamicItem> dynamicBeans){
        if(mPlayView!=null){
            mPlayView.stopPlay();
            ViewParent parent = mPlayView.getParent();
            if(parent!=null){
                ((ViewGroup)mPlayView.getParent()).removeView(mPlayView);
            }
            mPlayView.onDetchWindow();
        }
    }

    /**
     * Scrolls to the first row only when a RecyclerView is attached and the list has at least one
     * item.
     */
    public void scrollToTop() {
        if (getRecyclerView() != null && getData() != null && getData().size() > 0) {
            getRecyclerView().scrollToPosition(0);
        }
    }

     public void pauseVoiceAnim(){
    }

    public void setOnParentChildClick(OnParentChildClick onParentChildClick){
        this.onParentChildClick = onParentChildClick;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports a tap on one image of a row's thumbnail grid, together with that image's item and
     * the tapped view.
     */
    public interface OnParentChildClick{
        /**
         * parentPosition is the feed row position, childPosition the image index within that row's grid.
         */
        public void onPCClick(int parentPosition,int  childPosition, Object  viewData, View view);
    }

}
