/*
 * Shows age strings as plain text rows and marks the one whose adapter position equals the index
 * from getSelected() with a highlight text color and an image background.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.SingleChoiceAdapter;
import com.priroria.wb.milian.R;

import java.util.List;

public class AgeChoiceAdapter extends SingleChoiceAdapter<String, BaseViewHolder> {
    public AgeChoiceAdapter(List<String> data) {
        super(R.layout.item_sex_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView nameView = helper.getView(R.id.nameView);
        nameView.setText(item);

        // Selection is matched by position, not by text, so equal strings stay distinct. The else
        // branch must reset both color and background, or a recycled row keeps the old highlight.
        if (getSelected() == position){
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.c_7C3AEA));
            nameView.setBackgroundResource(R.mipmap.bg_sex_select);
        }else {
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.black));
            nameView.setBackgroundResource(R.color.trans);
        }
    }
}
