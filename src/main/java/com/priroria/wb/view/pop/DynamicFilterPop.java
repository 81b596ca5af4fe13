/*
 * Shows a bottom sheet with a three-column grid of the options "0", "1" and "2", starting on the
 * option whose index equals the sex passed in. Tapping a cell moves the adapter's selection. The
 * reset button picks the option opposite to the sex that Tools.getSex() reports. Confirm hands the
 * adapter's selected index to the SelectPosback and dismisses, while the close view only
 * dismisses. Because each option's text equals its position, the sex field is used directly as a
 * grid position.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.choice.DynamicChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFilterPop extends BottomPopupView {

    /**
     * Called only from the confirm handler, so closing the sheet by the close view sends no
     * result.
     */
    SelectPosback selectPosback;
    DynamicChoiceAdapter dynamicChoiceAdapter;

    public DynamicFilterPop(Context context, int sex, SelectPosback selectPosback) {
        super(context);
        this.sex = sex;
        this.selectPosback = selectPosback;
    }

    RecyclerView recyclerView;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        dynamicChoiceAdapter = new DynamicChoiceAdapter(getList());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(dynamicChoiceAdapter);

        dynamicChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dynamicChoiceAdapter.setSelection(position);
            }
        });
        // Applied after the adapter is attached so the sheet opens on the caller's choice; it
        // relies on the option at position n being the text "n".
        dynamicChoiceAdapter.setSelection(sex);

        resetView = findViewById(R.id.resetView);
        confirmView = findViewById(R.id.confirmView);
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to the option opposite to the current user's sex
                String currentSex = Tools.getSex();
                // The default 0 covers any other value. "1" maps to 2 and "2" maps to 1, while
                // anything else maps to 0, including null, since equals is called on the literal.
                int oppositeSex = 0;
                if ("1".equals(currentSex)) {
                    oppositeSex = 2;
                } else if ("2".equals(currentSex)) {
                    oppositeSex = 1;
                }

                // Updates the field as well as the adapter, so sex stays equal to the shown
                // selection after a reset.
                sex = oppositeSex;
                dynamicChoiceAdapter.setSelection(sex);


            }
        });

        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = dynamicChoiceAdapter.getSelected();
                selectPosback.onSelectBack(pos);
                dismiss();
            }
        });
        findViewById(com.priroria.wb.im.R.id.closeView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /** 0、1、2 */
    List<String> getList() {
        List<String> data = new ArrayList<>();
        data.add("0");
        data.add("1");
        data.add("2");
        return data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dynamic_filter;
    }

    int sex;
    TextView resetView, confirmView;

    public interface SelectPosback {
        void onSelectBack(int sex);
    }


}
