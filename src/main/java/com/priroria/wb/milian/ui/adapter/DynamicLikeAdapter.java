/*
 * Binds one like notification per row of item_dynamic_like: the liker's avatar, nickname and time,
 * a tip line, and the liked dynamic's text with a thumbnail when there is one. The adapter only
 * supplies the tip text. The static render does all the view work, and because it is
 * package-visible, code in this package can bind the same row with a different tip.
 */
package com.priroria.wb.milian.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.DynamicLikeItem;

import java.util.List;

/**
 * Likes received on the user's dynamics: who liked, when, and the dynamic liked.
 */
public class DynamicLikeAdapter extends BaseQuickAdapter<DynamicLikeItem, BaseViewHolder> {

    public DynamicLikeAdapter(List<DynamicLikeItem> data) {
        super(R.layout.item_dynamic_like, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicLikeItem item) {
        render(holder, item, "赞了你的动态");
    }

    static void render(BaseViewHolder holder, DynamicLikeItem item, String tip) {
        ImageView avatarView = holder.getView(R.id.avatarView);
        ImgLoader.displayAvatar(avatarView.getContext(), item.getAvatar(), avatarView);
        holder.setText(R.id.nameView, item.getUser_nickname());
        holder.setText(R.id.tipView, tip);
        holder.setText(R.id.timeView, item.getAddtime());
        holder.setText(R.id.contentView, item.getContent());
        ImageView thumbView = holder.getView(R.id.thumbView);
        // A null or empty thumb hides the image. Both branches set visibility because a recycled
        // holder keeps the state of the row it showed before.
        if (TextUtils.isEmpty(item.getThumb())) {
            thumbView.setVisibility(View.GONE);
        } else {
            thumbView.setVisibility(View.VISIBLE);
            ImgLoader.display(thumbView.getContext(), item.getThumb(), thumbView);
        }
    }
}
