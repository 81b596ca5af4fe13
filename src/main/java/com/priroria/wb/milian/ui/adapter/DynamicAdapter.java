/*
 * Binds feed posts into item_dynamic_2 rows: author header, a coloured sex/age badge, title, an
 * image or video area chosen by post type, up to three thumbnails, topic labels and like/comment
 * counts. The thumbnail grid and the label list are nested RecyclerViews whose adapters are
 * created on a row's first bind and then refilled on later binds. Taps on a nested image are
 * passed to onParentChildClick with the outer row's position, and label taps route to that label's
 * circle. Playback methods at the end forward to mPlayView and do nothing while it is null.
 */
package com.priroria.wb.milian.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.priroria.wb.common.entity.base.MultipleItem;
import com.priroria.wb.common.util.RouteUtil;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.milian.R;
import com.priroria.wb.view.custorm.DynamicVideoViewContainer;
import com.priroria.wb.view.custorm.VideoPlayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicItem, BaseViewHolder> {
    public static final String TAG = "DynamicAdapter";

    private boolean mFirstPlay = true;
    private boolean mBigPlay;
    Context mContext;
    private SparseArray<DynamicVideoViewContainer> mSparseArray;
    /**
     * Player that the lifecycle and playback methods below delegate to; each of them checks for
     * null first.
     */
    VideoPlayView mPlayView;
    /**
     * Receives taps on nested grid images; while null those taps are ignored.
     */
    HomeDynamicAdapter.OnParentChildClick onParentChildClick;
    private int mHalfPlayViewHeight;
    private int mHalfVoicePlayViewHeight;
    private int mScreenHeight;
    private int mTopHeight;
    private int mBotHeight;
    /**
     * When true, each row shows llAddView with its 1-based position number.
     */
    boolean showAddView;

    /**
     * mHalfPlayViewHeight is 100dp converted to pixels for the current screen density.
     */
    public DynamicAdapter(List<DynamicItem> data, Context context, int top, int bot) {
        super(R.layout.item_dynamic_2, data);
        addChildClickViewIds(R.id.moreView);
        addChildClickViewIds(R.id.llUserView);
        addChildClickViewIds(R.id.singleImageView);
        addChildClickViewIds(R.id.likesImageView);
        addChildClickViewIds(R.id.container);
        addChildClickViewIds(R.id.addView);
        addChildClickViewIds(R.id.flVideoContViw);
        this.mContext = context;
        mHalfPlayViewHeight = SizeUtils.dp2px(100);
        mSparseArray = new SparseArray<>();
    }

    /**
     * The top and bottom heights are set through these two setters.
     */
    public void setmTopHeight(int mTopHeight) {
        this.mTopHeight = mTopHeight;
    }

    public void setmBotHeight(int mBotHeight) {
        this.mBotHeight = mBotHeight;
    }

    /**
     * Full binds go through renderDynamic1, which adds the optional number strip before the common
     * rendering.
     */
    @Override
    protected void convert(BaseViewHolder holder, DynamicItem item) {
        renderDynamic1(holder, item);
    }

    /**
     * Partial rebind with a payload: only the like icon and the two counts are rewritten, so
     * images, labels and the video cover are not reloaded when someone likes or comments.
     */
    @Override
    protected void convert(BaseViewHolder holder, DynamicItem item, List<?> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ImageView likesView = holder.getView(R.id.likesImageView);
        if ("1".equals(item.getIslike())) {
            likesView.setImageResource(R.mipmap.img_zan_);
        } else {
            likesView.setImageResource(R.mipmap.img_zan_un);
        }
        holder.setText(R.id.likesNumView, item.getLikes());
        holder.setText(R.id.commentsNumView, item.getComments());
    }

    /**
     * The number comes from the adapter position, so position 0 shows "1". Payloads are passed as
     * null because this is a full bind.
     */
    protected void renderDynamic1(BaseViewHolder holder, MultipleItem item) {
        int positon = holder.getAdapterPosition();
        DynamicItem dt = (DynamicItem) item;
        LinearLayout llAddView = holder.getView(R.id.llAddView);
        TextView numView = holder.getView(R.id.numView);
        if (isShowAddView()) {
            llAddView.setVisibility(View.VISIBLE);
            numView.setText((positon + 1) + "");
        } else {
            llAddView.setVisibility(View.GONE);
        }
        renderDynamic(holder, dt, null);
    }

    /**
     * The position is captured here and used later by the nested image click listener, so a tap
     * reports the position the row had when it was last bound.
     */
    protected void renderDynamic(BaseViewHolder holder, DynamicItem item, List<?> payloads) {
        int position = holder.getAdapterPosition();
        TextView sexView = holder.getView(R.id.sexView);
        Context context = sexView.getContext();
        DynamicItem.UserinfoBean ui = item.getUserinfo();
        // With no userinfo, an empty one is bound, so the row shows no author rather than the one
        // the recycled view last showed.
        if (ui == null) {
            ui = new DynamicItem.UserinfoBean();
        }

        ImageView avatarImageView = holder.getView(R.id.avatarImageView);
        ImgLoader.displayAvatar(getContext(), ui.getAvatar(), avatarImageView);
        holder.setText(R.id.userNameView, ui.getUser_nickname());
        TextView addressView = holder.getView(R.id.addressView);
        // City and time are joined with a dot, e.g. "Shanghai.10 minutes ago".
        addressView.setText(item.getCity() + "." + item.getDatetime());
        RelativeLayout rlVipView = holder.getView(R.id.rlVipView);
        if ("1".equals(ui.getIsvip())) {
            rlVipView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space reserved, so the layout does not
            // reflow between VIP and non-VIP rows.
            rlVipView.setVisibility(View.INVISIBLE);
        }

        sexView.setText(ui.getAge() + "岁");
        Drawable drawableLeft = null;
        // Only "1" gets the male icon, colour and background; every other value, including null,
        // gets the female styling.
        if ("1".equals(ui.getSex())) {
            drawableLeft = context.getResources().getDrawable(R.mipmap.sex_nan);
            sexView.setTextColor(ContextCompat.getColor(sexView.getContext(), R.color.c_84D0FF));
            sexView.setBackgroundResource(R.mipmap.bg_sex_nan);
        } else {
            drawableLeft = context.getResources().getDrawable(R.mipmap.sex_nv);
            sexView.setTextColor(ContextCompat.getColor(sexView.getContext(), R.color.c_FF9ABE));
            sexView.setBackgroundResource(R.mipmap.bg_sex_nv);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
        // minimum size is set first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        sexView.setCompoundDrawables(drawableLeft, null, null, null);

        holder.setText(R.id.titleView, item.getTitle());
        RelativeLayout imageContainerView = holder.getView(R.id.imageContainerView);
        FrameLayout containerView = holder.getView(R.id.container);
        FrameLayout flVideoView = holder.getView(R.id.flVideoContViw);
        String type = item.getType();
        // The type must be non-null because it is switched on: "1" shows the image area, "2" the
        // video container, and anything else hides both.
        switch (type) {
            case "1"://图片
                imageContainerView.setVisibility(View.VISIBLE);
                flVideoView.setVisibility(View.GONE);
                break;
            case "2"://视频
                imageContainerView.setVisibility(View.GONE);
                flVideoView.setVisibility(View.VISIBLE);
                break;
            default://其他
                imageContainerView.setVisibility(View.GONE);
                flVideoView.setVisibility(View.GONE);
                break;
        }

        RoundImageView singleImageView = holder.getView(R.id.singleImageView);
        singleImageView.setRadius(SizeUtils.dp2px(5));
        RecyclerView mutilImageView = holder.getView(R.id.mutilImageRecyclerView);

        // A new three-column grid manager is installed on every bind, replacing the one from the
        // row's earlier use.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mutilImageView.getContext(), 3);
        mutilImageView.setNestedScrollingEnabled(false);
        mutilImageView.setLayoutManager(gridLayoutManager);
        List<String> thumbs = item.getThumbs();
        if (thumbs == null) {
            thumbs = new ArrayList<>();
        }
        int imageSize = thumbs.size();
        // One thumbnail uses the single rounded image; two or more use the grid.
        if (imageSize >= 1) {
            if (imageSize == 1) {
                singleImageView.setVisibility(View.VISIBLE);
                ImgLoader.display(getContext(), thumbs.get(0), singleImageView);
                mutilImageView.setVisibility(View.GONE);
            } else {
                singleImageView.setVisibility(View.GONE);
                mutilImageView.setVisibility(View.VISIBLE);
            }
        }

        // At most the first three URLs go to the grid, while the full count goes along as
        // imageSize; five thumbnails give three URLs and imageSize 5.
        List<String> urlList = new ArrayList<>();
        if (imageSize <= 3) {
            for (int i = 0; i < imageSize; i++) {
                urlList.add(thumbs.get(i));
            }
        } else {
            for (int i = 0; i < 3; i++) {
                urlList.add(thumbs.get(i));
            }
        }
        final MutilImageAdapter mutilImageAdapter;
        // A recycled row already has its MutilImageAdapter, so it is refilled instead of a new
        // adapter being created.
        if (mutilImageView.getAdapter() == null) {
            mutilImageAdapter = new MutilImageAdapter(urlList, imageSize, true);
            mutilImageView.setAdapter(mutilImageAdapter);
        } else {
            mutilImageAdapter = ((MutilImageAdapter) mutilImageView.getAdapter());
            mutilImageAdapter.setImageSize(imageSize);
            mutilImageAdapter.setNewInstance(urlList);
        }
        // The listener is replaced on each bind so it captures this row's position and this
        // adapter rather than those of an earlier bind.
        mutilImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int childPosition) {
                if (view.getId() == R.id.imageView && onParentChildClick != null) {
                    onParentChildClick.onPCClick(position, childPosition, mutilImageAdapter.getItem(childPosition), view);
                }
            }
        });

        RecyclerView labelView = holder.getView(R.id.labelRecyclerView);
        final List<String> talks;
        // Topics arrive as one comma-separated string, so "a,b" gives two labels, and a null or
        // empty string gives none. Arrays.asList returns a fixed-size list.
        String talk = item.getTalk();
        if (TextUtils.isEmpty(talk)) {
            talks = new ArrayList<>();
        } else {
            talks = Arrays.asList(talk.split(","));
        }
        final TalkLabelAdapter talkLabelAdapter;
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(labelView.getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        labelView.setNestedScrollingEnabled(false);
        labelView.setLayoutManager(flexboxLayoutManager);
        if (labelView.getAdapter() == null) {
            talkLabelAdapter = new TalkLabelAdapter(talks);
            labelView.setAdapter(talkLabelAdapter);
        } else {
            talkLabelAdapter = (TalkLabelAdapter) labelView.getAdapter();
            talkLabelAdapter.setNewInstance(talks);
        }
        // Tapping a label opens the circle page for that label's text.
        talkLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String name = talkLabelAdapter.getItem(position);
                RouteUtil.forwardDynamicCirlce(name);
            }
        });

        // This is the same like/count refresh as the payload path, so a full bind and a partial
        // bind leave identical state.
        ImageView likesView = holder.getView(R.id.likesImageView);
        if ("1".equals(item.getIslike())) {
            likesView.setImageResource(R.mipmap.img_zan_);
        } else {
            likesView.setImageResource(R.mipmap.img_zan_un);
        }
        holder.setText(R.id.likesNumView, item.getLikes());
        holder.setText(R.id.commentsNumView, item.getComments());

        initVideo(holder, item, payloads);
    }

    /**
     * Only video posts ("2") load the cover image into mycover.
     */
    protected void initVideo(BaseViewHolder holder, DynamicItem item, List<?> payloads) {
        int position = holder.getAdapterPosition();
        ImageView mycover = holder.getView(R.id.mycover);
        if (item.getType().equals("2")) {
            ImgLoader.display(mContext, item.getVideo_thumb(), mycover);
        }
    }

    public void setOnParentChildClick(HomeDynamicAdapter.OnParentChildClick onParentChildClick) {
        this.onParentChildClick = onParentChildClick;
    }

    /**
     * Read at bind time, so a change shows on rows as they are next bound.
     */
    public boolean isShowAddView() {
        return showAddView;
    }

    public void setShowAddView(boolean showAddView) {
        this.showAddView = showAddView;
    }

    public void pauseVoiceAnim() {
    }

    /**
     * Destroys the player when one is set, for use when the owning screen ends.
     */
    public void release() {
        if (null != mPlayView) {
            mPlayView.destroy();
        }
    }

    /**
     * The next two methods pass host pause and resume events on to the player.
     */
    public void onPause() {
        if (null != mPlayView) {
            mPlayView.onPause();
        }
    }

    public void onResume() {
        if (null != mPlayView) {
            mPlayView.onResume();
        }
    }

    /**
     * Explicit pause and resume of playback, separate from the lifecycle calls above.
     */
    public void pausePlay() {
        if (null != mPlayView) {
            mPlayView.pausePlay();
        }
    }

    public void resumePlay() {
        if (null != mPlayView) {
            mPlayView.resumePlay();
        }
    }

    /**
     * Scroll-driven variants of pause and resume, which the player handles separately from
     * explicit pauses.
     */
    private void scrollPausePlay() {
        if (null != mPlayView) {
            mPlayView.scrollPausePlay();
        }
    }

    private void scrollResumePlay() {
        if (null != mPlayView) {
            mPlayView.scrollResumePlay();
        }
    }

    /**
     * Stops the player and takes it out of its current parent, because a View can have only one
     * parent and must be detached before the player can sit in another row. It is then told it has
     * left the window.
     */
    public void refreshData(List<DynamicItem> list) {
        if (null != mPlayView) {
            mPlayView.stopPlay();
            ViewParent vp = mPlayView.getParent();
            if (null != vp) {
                ((ViewGroup) vp).removeView(mPlayView);
            }
            mPlayView.onDetchWindow();
        }
    }

    /**
     * Passes the back flag straight to the player.
     */
    public void back(boolean isBack) {
        if (null != mPlayView) {
            mPlayView.setBack(isBack);
        }
    }

}
