/*
 * Reuses the whole picture grid, including the add tile, deletion and click handling, and swaps
 * only the tile layout and the add-tile image so the grid can be used for video files.
 */
package com.priroria.wb.milian.ui.adapter;

import android.content.Context;

import com.priroria.wb.milian.R;

public class GridVideoAdapter extends GridImageAdapter {

    public GridVideoAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }

    @Override
    protected int getLayout() {
        return R.layout.gv_filter_video;
    }

    @Override
    protected int getAddImageResource() {
        return R.mipmap.addimg_2x;
    }
}
