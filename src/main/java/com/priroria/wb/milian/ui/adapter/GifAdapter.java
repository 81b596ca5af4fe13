/*
 * Shows each gift as a row with its thumbnail image, name and total count, filled from the gift
 * object by the list adapter's convert callback.
 */
package com.priroria.wb.milian.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.Gift;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

public class GifAdapter extends BaseQuickAdapter<Gift.GiftObj, BaseViewHolder> {

    public GifAdapter(List<Gift.GiftObj> data) {
        super(R.layout.item_gift_, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Gift.GiftObj bean) {
        ImageView gift_iv = holder.getView(R.id.iconView);
        ImgLoader.display(getContext(), bean.getThumb(), gift_iv);
        holder.setText(R.id.nameView, bean.getName());
         // Fills the count view with the gift's total count.
         holder.setText(R.id.numView,  bean.getTotal_nums());
    }
}
