/*
 * Maps code strings to fixed labels and styles the row at the selected position with white text on
 * one image, and every other row with a second color and image.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.SingleChoiceAdapter;
import com.priroria.wb.milian.R;

import java.util.List;

public class DynamicChoiceAdapter extends SingleChoiceAdapter<String, BaseViewHolder> {
    public DynamicChoiceAdapter(List<String> data) {
        super(R.layout.item_dynamic_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView nameView = helper.getView(R.id.nameView);

        // Only "0", "1" and "2" are mapped, to "全部", "男" and "女". Any other item sets no text in
        // this method.
        switch (item){
            case "0":
                nameView.setText("全部");
                break;
            case "1":
                nameView.setText("男");
                break;
            case "2":
                nameView.setText("女");
                break;
        }

        // Both branches set color and background so a recycled row never keeps the other state's
        // styling.
        if (getSelected() == position){
            nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            nameView.setBackgroundResource(R.mipmap.bg_sel_sx);
        }else {
            nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_7d));
            nameView.setBackgroundResource(R.mipmap.bg_sx);
        }
    }
}
