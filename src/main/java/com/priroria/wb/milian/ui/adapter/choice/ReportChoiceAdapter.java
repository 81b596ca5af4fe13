/*
 * Lists ReportObj names as rows with a check image and lets one be chosen. The row at the position
 * returned by getSelected() shows the checked image, and every other row shows the unchecked one.
 */
package com.priroria.wb.milian.ui.adapter.choice;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroria.wb.common.base.adapter.base.SingleChoiceAdapter;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.ReportObj;

import java.util.List;

public class ReportChoiceAdapter extends SingleChoiceAdapter<ReportObj, BaseViewHolder> {
    public ReportChoiceAdapter(List<ReportObj> data) {
        super(R.layout.item_video_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportObj item) {
        int pos = helper.getAdapterPosition();

        helper.setText(R.id.text, item.getName());

        ImageView imageView = helper.getView(R.id.img);

        // Setting the image in both branches clears a check left on a recycled row.
        if (getSelected() == pos){
            imageView.setImageResource(R.mipmap.rp_checked);
        }else {
            imageView.setImageResource(R.mipmap.rp_uncheck);
        }
    }
}
