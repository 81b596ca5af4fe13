/*
 * Uses the same chip look as the multi-select need list but allows one selection: the row whose
 * adapter position equals getSelected() is filled, and all others are outlined.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.SingleChoiceAdapter;
import com.priroria.wb.milian.R;

import java.util.List;

public class NeedChoiceAdapter2 extends SingleChoiceAdapter<String, BaseViewHolder> {
    public NeedChoiceAdapter2(List<String> data) {
        super(R.layout.item_need_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView nameView = helper.getView(R.id.nameView);

        nameView.setText(item);
        // Matching by position keeps equal strings apart. Each branch sets both color and
        // background so recycled rows never keep the other state.
        if (getSelected() == position){
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.white));
            nameView.setBackgroundResource(R.drawable.corn_7c3aea_12_5);
        }else {
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.c_7C3AEA));
            nameView.setBackgroundResource(R.drawable.corn_7c3aea_12_5_box);
        }
    }
}
