package com.priroria.wb.milian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * Image grid of a dynamic. imageSize is the dynamic's whole image count; when limited (the feeds
 * give only the first three) the last cell shows how many more there are, e.g. "+2" for five.
 */
public class MutilImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    int imageSize;
    boolean limited;

    public MutilImageAdapter(List<String> data, int imageSize, boolean limited) {
        super(R.layout.item_mutil_image, data);
        this.imageSize = imageSize;
        this.limited = limited;
        addChildClickViewIds(R.id.imageView);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView imageView = holder.getView(R.id.imageView);
        ImgLoader.display(getContext(), url, imageView);
        TextView moreNumView = holder.getView(R.id.moreNumView);
        int position = holder.getAdapterPosition();
        if (limited && imageSize > getData().size() && position == getData().size() - 1) {
            moreNumView.setVisibility(View.VISIBLE);
            moreNumView.setText("+" + (imageSize - getData().size()));
        } else {
            moreNumView.setVisibility(View.GONE);
        }
    }
}
