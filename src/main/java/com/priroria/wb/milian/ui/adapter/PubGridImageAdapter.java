package com.priroria.wb.milian.ui.adapter;

import android.content.Context;

/**
 * The picture grid of the publish screen: uploaded pictures with a delete button each and a
 * trailing add tile.
 */
public class PubGridImageAdapter extends GridImageAdapter {

    public PubGridImageAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
