/*
 * Binds each string unchanged into nameView of an item_need cell. No click handling or selection
 * state is set up here.
 */
package com.priroria.wb.milian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * Shows the chosen needs as pills.
 */
public class NeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NeedAdapter(List<String> data) {
        super(R.layout.item_need, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String model) {
        holder.setText(R.id.nameView, model);
    }
}
