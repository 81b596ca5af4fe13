/*
 * Single-choice list adapter that stores one selected position, with -1 meaning nothing is
 * selected.
 */
package com.priroria.wb.common.base.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @Description: 单选适配器父类
 */
public abstract class SingleChoiceAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private int selected = -1;

    public SingleChoiceAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Redraws every row so the old and new selected rows both update.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * For callers that redraw rows themselves or batch the change with another notify.
     */
    public void setSelectionNoRefresh(int position) {
        selected = position;
    }
}
