/*
 * Binds strings as multi-select chips. Each row's adapter position is looked up in the selection
 * map from MultiChoiceAdapter; selected rows get white text on a filled rounded drawable, and the
 * rest get an outlined one.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.MultiChoiceAdapter;
import com.priroria.wb.milian.R;

import java.util.List;

public class NeedChoiceAdapter extends MultiChoiceAdapter<String, BaseViewHolder> {
    public NeedChoiceAdapter(List<String> data) {
        super(R.layout.item_need_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView nameView = helper.getView(R.id.nameView);

        nameView.setText(item);

        // An absent key means unselected. Checking containsKey before get keeps a null Boolean
        // from being unboxed.
        if (getIsSelected().containsKey(position) && getIsSelected().get(position)){
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.white));
            nameView.setBackgroundResource(R.drawable.corn_7c3aea_12_5);
        }else {
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.c_7C3AEA));
            nameView.setBackgroundResource(R.drawable.corn_7c3aea_12_5_box);
        }
    }
}
