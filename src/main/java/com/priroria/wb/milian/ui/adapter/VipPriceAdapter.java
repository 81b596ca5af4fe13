/*
 * Lists VIP packages as cells showing the duration and a ¥-prefixed price. It keeps a single
 * selected position that drives each cell's selected state.
 */
package com.priroria.wb.milian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.bean.VipCoinBean;
import com.priroria.wb.milian.R;

import java.util.List;

/**
 * The VIP packages, one of which is selected (-1 until one is).
 */
public class VipPriceAdapter extends BaseQuickAdapter<VipCoinBean, BaseViewHolder> {

    private int selected = -1;

    public VipPriceAdapter(List<VipCoinBean> data) {
        super(R.layout.item_vip_price, data);
    }

    /**
     * Rebinds every cell so the old and the new choice both update. The index is not
     * range-checked: one with no row just leaves every cell unselected.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, VipCoinBean item) {
        holder.setText(R.id.lengthView, item.getLength());
        holder.setText(R.id.moneyView, "¥" + item.getCoin_money());
        holder.itemView.setSelected(holder.getAdapterPosition() == selected);
    }
}
