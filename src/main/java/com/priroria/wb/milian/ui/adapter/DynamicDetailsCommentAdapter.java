/*
 * Flattens comments and their replies into one RecyclerView list, indenting replies and putting
 * the expand and collapse controls on the last reply of each comment. addNodes adds each comment
 * followed by its preloaded replylist; insertReplyList and removeReplyList splice loaded replies
 * in and out. onBindViewHolder works out from the next row which row carries the controls and how
 * many replies are still unloaded. Expand, collapse and voice taps are only reported to
 * ActionListener, while likes are sent directly through DynamicApiModel. One voice comment at a
 * time is tracked as playing or paused.
 */
package com.priroria.wb.milian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.entity.LikeItem;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.interfaces.OnItemClickListener;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.DynamicCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of a dynamic as a flat list: each top-level comment, then its replies (the first one
 * sent with it, then those loaded by expanding). The last reply row of a comment offers
 * "展开N条回复" while replies are left and "收起" once some were loaded. Voice comments play from
 * their bubble; each row can be liked.
 */
public class DynamicDetailsCommentAdapter extends RecyclerView.Adapter<DynamicDetailsCommentAdapter.Vh> {

    protected final Context mContext;
    /**
     * Rows in display order, with comments and replies mixed; a reply reaches its comment through
     * getParentNodeBean.
     */
    protected final List<DynamicCommentBean> mList = new ArrayList<>();
    private final DynamicApiModel mDynamicApiModel = new DynamicApiModel();
    private OnItemClickListener<DynamicCommentBean> mOnItemClickListener;
    private ActionListener mActionListener;
    //正在播放（或暂停）的语音评论
    private DynamicCommentBean mVoiceBean;
    /**
     * True while mVoiceBean is paused; it has no meaning while mVoiceBean is null.
     */
    private boolean mVoicePaused;
    /**
     * Icon of the row showing mVoiceBean, kept so stopVoiceAnim can reset it. Rebinding moves it
     * to whichever holder now shows that row.
     */
    private ImageView mVoiceIconView;

    public DynamicDetailsCommentAdapter(Context context, DynamicItem dynamicItem, boolean isFromUserCenter) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<DynamicCommentBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void refreshData(List<DynamicCommentBean> list) {
        // Replaces all rows and redraws the whole list.
        mList.clear();
        addNodes(list);
        notifyDataSetChanged();
    }

    public void insertList(List<DynamicCommentBean> list) {
        // Appends a page. The notified range covers the comments and the replies added with them;
        // for example, 2 comments with 1 reply each insert 4 rows.
        int start = mList.size();
        addNodes(list);
        notifyItemRangeInserted(start, mList.size() - start);
    }

    private void addNodes(List<DynamicCommentBean> list) {
        for (DynamicCommentBean bean : list) {
            mList.add(bean);
            // Only parent nodes bring their replylist; any other bean adds just its own row.
            if (bean.isParentNode()) {
                mList.addAll(bean.getReplylist());
            }
        }
    }

    /**
     * Shows the last count replies of the clicked row's comment right after that row.
     */
    public void insertReplyList(DynamicCommentBean clicked, int count) {
        // New rows go directly after the clicked row.
        int position = mList.indexOf(clicked);
        if (position < 0) {
            return;
        }
        List<DynamicCommentBean> childList = clicked.getParentNodeBean().getChildList();
        // Takes the tail of childList, so the newly loaded count replies must already be appended
        // there, and count cannot exceed its size. For example, with 5 children and count 2, the
        // children at indexes 3 and 4 are shown.
        mList.addAll(position + 1, childList.subList(childList.size() - count, childList.size()));
        // The clicked row is redrawn because it is no longer the last reply and loses its
        // controls.
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
    }

    /**
     * Removes count rows starting at first.
     */
    public void removeReplyList(DynamicCommentBean first, int count) {
        // first must be the first row to remove, and count rows starting at it must exist.
        int position = mList.indexOf(first);
        if (position < 0) {
            return;
        }
        // subList().clear() removes the range from mList in place.
        mList.subList(position, position + count).clear();
        notifyItemRangeRemoved(position, count);
        // The row just before the range becomes the last reply again and must show the controls.
        notifyItemChanged(position - 1);
    }

    /**
     * Resets the tracked row's icon and forgets the row without calling the listener; onVoiceClick
     * reports onVoiceStop separately.
     */
    public void stopVoiceAnim() {
        if (mVoiceIconView != null) {
            mVoiceIconView.setImageResource(R.mipmap.icon_voice);
        }
        mVoiceBean = null;
        mVoicePaused = false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        DynamicCommentBean bean = mList.get(position);
        // A top-level comment is its own parent and a reply uses its parent node; parent is null
        // for a row that is neither.
        DynamicCommentBean parent = bean.isParentNode() ? bean : bean.getParentNodeBean();
        // Replies are indented 62dp; comments and rows without a parent are indented 16dp.
        vh.itemView.setPadding(SizeUtils.dp2px(parent == bean || parent == null ? 16 : 62), SizeUtils.dp2px(10),
                SizeUtils.dp2px(16), SizeUtils.dp2px(10));
        DynamicItem.UserinfoBean userinfo = bean.getUserinfo();
        if (userinfo != null) {
            ImgLoader.displayAvatar(mContext, userinfo.getAvatar(), vh.avatarView);
            vh.nameView.setText(userinfo.getUser_nickname());
        }
        if (bean.isVoice()) {
            vh.contentView.setVisibility(View.GONE);
            vh.voiceView.setVisibility(View.VISIBLE);
            vh.voiceTimeView.setText(bean.getVoiceDuration() + "s");
            // Only the tracked row that is not paused gets the playing icon. Every other voice row
            // gets the idle icon, which also clears icons left on recycled holders.
            boolean playing = bean == mVoiceBean && !mVoicePaused;
            vh.voiceIconView.setImageResource(playing ? R.mipmap.icon_voice_playing : R.mipmap.icon_voice);
            // Keeps the icon reference on the holder that shows the tracked row now, since holders
            // are recycled.
            if (bean == mVoiceBean) {
                mVoiceIconView = vh.voiceIconView;
            }
        } else {
            vh.voiceView.setVisibility(View.GONE);
            vh.contentView.setVisibility(View.VISIBLE);
            String to = bean.getTo_nickname();
            // A reply to a named user reads as 回复 name：content.
            vh.contentView.setText(TextUtils.isEmpty(to) ? bean.getContent() : "回复 " + to + "：" + bean.getContent());
        }
        vh.timeView.setText(bean.getDatetime());
        showLike(vh, bean);

        // The controls sit on the last reply row of a comment.
        boolean lastOfComment = parent != null && parent != bean
                && (position == mList.size() - 1 || mList.get(position + 1).getParentNodeBean() != parent);
        // Unloaded replies equal replys minus the preloaded replylist minus the expanded
        // childList. For example, 10 replies with 1 preloaded and 4 expanded leave 5, shown as
        // 展开5条回复. Rows that are not last get 0.
        int left = lastOfComment ? parent.getReplys() - parent.getReplylist().size() - parent.getChildList().size() : 0;
        vh.expandView.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
        vh.expandView.setText("展开" + left + "条回复");
        // Collapse appears once any replies were expanded, whether or not more remain.
        vh.collapseView.setVisibility(lastOfComment && !parent.getChildList().isEmpty() ? View.VISIBLE : View.GONE);

        // Listeners are set on every bind so they capture the row's current bean; the item click
        // reports the holder's current position.
        vh.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean, vh.getAdapterPosition());
            }
        });
        vh.expandView.setOnClickListener(v -> {
            if (mActionListener != null) {
                // The bean passed is the row holding the control, so a listener can hand it to
                // insertReplyList as clicked.
                mActionListener.onExpandClicked(bean);
            }
        });
        vh.collapseView.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onCollapsedClicked(bean);
            }
        });
        vh.voiceView.setOnClickListener(v -> onVoiceClick(vh, bean));
        vh.likeView.setOnClickListener(v -> addCommentLike(vh, bean));
    }

    private void onVoiceClick(Vh vh, DynamicCommentBean bean) {
        // Without a listener nothing can play, so the tap is ignored and the icon is left alone.
        if (mActionListener == null) {
            return;
        }
        // A tap on the tracked row toggles between pause and resume, flipping the icon at once.
        if (bean == mVoiceBean) {
            mVoicePaused = !mVoicePaused;
            vh.voiceIconView.setImageResource(mVoicePaused ? R.mipmap.icon_voice : R.mipmap.icon_voice_playing);
            if (mVoicePaused) {
                mActionListener.onVoicePause(bean);
            } else {
                mActionListener.onVoiceResume(bean);
            }
            return;
        }
        // A tap on a different row stops the old one first: its icon is reset and the listener is
        // told to stop before the new row becomes tracked.
        if (mVoiceBean != null) {
            // Held in a local because stopVoiceAnim clears mVoiceBean.
            DynamicCommentBean playing = mVoiceBean;
            stopVoiceAnim();
            mActionListener.onVoiceStop(playing);
        }
        mVoiceBean = bean;
        mVoiceIconView = vh.voiceIconView;
        mVoiceIconView.setImageResource(R.mipmap.icon_voice_playing);
        // The row's time view goes to the listener together with the bean.
        mActionListener.onVoicePlay(bean, vh.voiceTimeView);
    }

    private void addCommentLike(Vh vh, DynamicCommentBean bean) {
        // The cast requires mContext to be a LifecycleOwner; any other Context fails with a
        // ClassCastException.
        mDynamicApiModel.addCommentLike(bean.getId(), (LifecycleOwner) mContext, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                List<LikeItem> list = model.fromJsonList(new TypeToken<List<LikeItem>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    // The server's like state and count are stored on the bean, so a later rebind
                    // shows them too.
                    bean.setIslike(list.get(0).getIslike());
                    bean.setLikes(String.valueOf(list.get(0).getNums()));
                    // The holder may have been recycled for another row while the request ran, so
                    // it is redrawn only if it still shows this bean.
                    if (vh.getAdapterPosition() != RecyclerView.NO_POSITION && mList.get(vh.getAdapterPosition()) == bean) {
                        showLike(vh, bean);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void showLike(Vh vh, DynamicCommentBean bean) {
        // "1" marks a liked comment; any other value shows the unliked icon.
        vh.likeView.setImageResource("1".equals(bean.getIslike()) ? R.mipmap.img_zan_ : R.mipmap.img_zan_un);
        vh.likeNumView.setText(bean.getLikes());
    }

    /**
     * The adapter itself only changes icons; loading replies and playing audio are left to the
     * implementation.
     */
    public interface ActionListener {
        void onExpandClicked(DynamicCommentBean bean);

        void onCollapsedClicked(DynamicCommentBean bean);

        void onVoicePlay(DynamicCommentBean bean, TextView timeView);

        void onVoicePause(DynamicCommentBean bean);

        void onVoiceResume(DynamicCommentBean bean);

        void onVoiceStop(DynamicCommentBean bean);
    }

    /**
     * Caches a row's child views so that binding avoids repeated lookups.
     */
    static class Vh extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView contentView;
        final View voiceView;
        final ImageView voiceIconView;
        final TextView voiceTimeView;
        final TextView timeView;
        final ImageView likeView;
        final TextView likeNumView;
        final TextView expandView;
        final TextView collapseView;

        Vh(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avatarView);
            nameView = view.findViewById(R.id.nameView);
            contentView = view.findViewById(R.id.contentView);
            voiceView = view.findViewById(R.id.voiceView);
            voiceIconView = view.findViewById(R.id.voiceIconView);
            voiceTimeView = view.findViewById(R.id.voiceTimeView);
            timeView = view.findViewById(R.id.timeView);
            likeView = view.findViewById(R.id.likeView);
            likeNumView = view.findViewById(R.id.likeNumView);
            expandView = view.findViewById(R.id.expandView);
            collapseView = view.findViewById(R.id.collapseView);
        }
    }
}
