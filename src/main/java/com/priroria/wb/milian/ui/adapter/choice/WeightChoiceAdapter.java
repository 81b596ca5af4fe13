/*
 * Shows weight strings with a " kg" suffix and highlights the row whose adapter position equals
 * getSelected(), in the shared choice layout.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.SingleChoiceAdapter;
import com.priroria.wb.milian.R;

import java.util.List;

public class WeightChoiceAdapter extends SingleChoiceAdapter<String, BaseViewHolder> {
    public WeightChoiceAdapter(List<String> data) {
        super(R.layout.item_sex_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView nameView = helper.getView(R.id.nameView);
        // The suffix is display-only: an item "55" is shown as "55 kg" and stays "55" in the data
        // list.
        nameView.setText(item + " kg");

        if (getSelected() == position){
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.c_7C3AEA));
            nameView.setBackgroundResource(R.mipmap.bg_sex_select);
        }else {
            // Both properties are reset here so a recycled row loses an earlier highlight.
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.black));
            nameView.setBackgroundResource(R.color.trans);
        }
    }
}
