/*
 * Binds each visit as a card with the avatar and visit time. The visitor's nickname is shown, and
 * the lock overlay removed, only when the visit is marked bought.
 */
package com.priroria.wb.milian.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.VisitBean;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * 访客: one card per visit. Until the visit is unlocked (is_buy_visitor "1") the card is covered
 * and shows no name.
 */
public class VisitAdapter extends BaseQuickAdapter<VisitBean, BaseViewHolder> {

    public VisitAdapter(List<VisitBean> data) {
        super(R.layout.item_visit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitBean bean) {
        // Only the exact string "1" counts as bought; null, "0" or anything else stays locked. The
        // name is set to empty rather than skipped, so a recycled card never keeps an earlier
        // visitor's name.
        boolean bought = "1".equals(bean.getIs_buy_visitor());
        ImgLoader.displayAvatar(getContext(), bean.getAvatar(), (ImageView) holder.getView(R.id.avatar));
        holder.getView(R.id.lockView).setVisibility(bought ? View.GONE : View.VISIBLE);
        holder.setText(R.id.name, bought ? bean.getUser_nickname() : "");
        holder.setText(R.id.timeView, bean.getDatetime());
    }
}
