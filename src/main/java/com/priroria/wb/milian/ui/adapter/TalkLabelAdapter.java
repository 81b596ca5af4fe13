/*
 * Binds each topic string into nameView of an item_talk_label cell with a leading '#', so "travel"
 * shows as "#travel". Topics that already carry '#' would show it twice.
 */
package com.priroria.wb.milian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * Topic chips of a dynamic.
 */
public class TalkLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TalkLabelAdapter(List<String> data) {
        super(R.layout.item_talk_label, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.nameView, "#" + item);
    }
}
