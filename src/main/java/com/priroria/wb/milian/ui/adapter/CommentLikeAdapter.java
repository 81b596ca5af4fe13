/*
 * Lists likes on the user's comments in the item_dynamic_like row layout, leaving all drawing to
 * DynamicLikeAdapter.render.
 */
package com.priroria.wb.milian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.DynamicLikeItem;

import java.util.List;

/**
 * Likes received on the user's comments: who liked, when, and the comment liked.
 */
public class CommentLikeAdapter extends BaseQuickAdapter<DynamicLikeItem, BaseViewHolder> {

    public CommentLikeAdapter(List<DynamicLikeItem> data) {
        super(R.layout.item_dynamic_like, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicLikeItem item) {
        // The shared render helper draws the whole row; this adapter supplies only the caption.
        DynamicLikeAdapter.render(holder, item, "赞了你的评论");
    }
}
