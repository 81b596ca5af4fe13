/*
 * Binds billboard entries to rows that show each entry's avatar and nothing else, loaded through
 * ImgLoader.displayAvatar; the list passed in becomes the adapter's data.
 */
package com.priroria.wb.milian.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.BillboardItem;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * Avatars of a billboard's top three on the home tab.
 */
public class BillboardHomeAdapter extends BaseQuickAdapter<BillboardItem, BaseViewHolder> {

    public BillboardHomeAdapter(List<BillboardItem> data) {
        super(R.layout.item_billboard_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillboardItem item) {
        // No other field of the entry is drawn.
        ImageView avatarView = holder.getView(R.id.avatarView);
        ImgLoader.displayAvatar(getContext(), item.getAvatar(), avatarView);
    }
}
