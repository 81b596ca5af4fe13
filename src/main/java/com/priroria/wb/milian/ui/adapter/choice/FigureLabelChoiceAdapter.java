/*
 * Renders FigureLabel items as multi-select chips colored by each label's colour string. Selection
 * is read per adapter position from the inherited isSelected map. Selected chips get white text on
 * a filled rounded rectangle, and the others get label-colored text inside a 1dp outline. Each
 * bind builds a fresh drawable, so rows never share one.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.MultiChoiceAdapter;
import com.priroria.wb.common.entity.FigureLabel;
import com.priroria.wb.milian.R;

import java.util.List;

public class FigureLabelChoiceAdapter extends MultiChoiceAdapter<FigureLabel, BaseViewHolder> {
    public FigureLabelChoiceAdapter(List<FigureLabel> data) {
        super(R.layout.item_need_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FigureLabel item) {
        int position = helper.getAdapterPosition();
        TextView nameView = helper.getView(R.id.nameView);

        nameView.setText(item.getName());

        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so a bad
        // colour string fails this row's binding.
        int color = Color.parseColor(item.getColour());

        // A position missing from the map counts as unselected. Testing containsKey first keeps a
        // null from being unboxed.
        if (isSelected.containsKey(position) && isSelected.get(position)){
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.white));
            nameView.setBackground(getSelectDrawable(item));
        }else {
            nameView.setTextColor(color);
            nameView.setBackground(getUnSelectDrawable(item));
        }
    }

    protected GradientDrawable getSelectDrawable(FigureLabel label){
        GradientDrawable drawable = new GradientDrawable();
        int color = Color.parseColor(label.getColour());
        drawable.setColor(color);
        // dp2px turns 12.5dp into pixels, for example 25px at density 2.
        drawable.setCornerRadius(SizeUtils.dp2px(12.5f));
        drawable.setShape(GradientDrawable.RECTANGLE);

        return drawable;
    }

    protected GradientDrawable getUnSelectDrawable(FigureLabel label){
        GradientDrawable drawable = new GradientDrawable();
        int color = Color.parseColor(label.getColour());
        drawable.setStroke(SizeUtils.dp2px(1), color);
        drawable.setCornerRadius(SizeUtils.dp2px(12.5f));
        drawable.setShape(GradientDrawable.RECTANGLE);

        return drawable;
    }
}
