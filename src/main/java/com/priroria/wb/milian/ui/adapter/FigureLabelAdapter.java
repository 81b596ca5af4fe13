/*
 * Renders each figure label as a rounded pill whose text colour comes from the label's hex colour,
 * falling back to a fixed purple. The background is a translucent tint of that same colour, built
 * per row by getBgDrawable, which repeats the fallback so both paths resolve to the same base
 * colour.
 */
package com.priroria.wb.milian.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.entity.FigureLabel;
import com.priroria.wb.milian.R;

import java.util.List;

public class FigureLabelAdapter extends BaseQuickAdapter<FigureLabel, BaseViewHolder> {
	public FigureLabelAdapter(List<FigureLabel> data) {
		super(R.layout.item_figure_label, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, FigureLabel model) {
		TextView nameTv = holder.getView(R.id.nameView);
		String colour = model.getColour() ;
		if (TextUtils.isEmpty(colour)){
			// Applied when the label has no colour, so Color.parseColor is never handed an empty
			// string.
			colour = "#7C3AEA";
		}
		nameTv.setTextColor(Color.parseColor(colour));
		nameTv.setBackgroundDrawable(getBgDrawable(model));
		holder.setText(R.id.nameView, model.getName());
	}
	protected GradientDrawable getBgDrawable(FigureLabel model){
		String colour = model.getColour() ;
		if (TextUtils.isEmpty(colour)){
			colour = "#7C3AEA";
		}
		// Inserting "1a" after the hash adds an alpha byte to a six-digit colour, so "#7C3AEA"
		// becomes "#1a7C3AEA", which is alpha 0x1a (26 of 255, roughly 10% opacity) over the same
		// hue.
		colour = colour.replace("#","#1a");
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor(colour));
		// Converting 12.5dp to pixels matches the rounding to the device density.
		gradientDrawable.setCornerRadius(SizeUtils.dp2px(12.5f));
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		return gradientDrawable ;
	}

}
