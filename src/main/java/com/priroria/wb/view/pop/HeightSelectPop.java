/*
 * Shows a bottom sheet with a single wheel of heights from 145 to 220 cm, built on the pickerview
 * library's WheelOptions. onCreate fills a PickerOptions with colour, size, spacing and divider
 * settings, and initPic copies them into a WheelOptions bound to the llPickView layout. The wheel
 * is then loaded with HeightB items and turned to the height given as selectTxt. When the commit
 * view is tapped, returnData passes the wheel's first-column index and that item's text to
 * SelectCallback, and the sheet closes. initPic must run before setPicker and reSetCurrentItems,
 * because it creates wheelOptions.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.view.WheelView;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.HeightB;
import com.priroria.wb.milian.ui.adapter.choice.HeightChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class HeightSelectPop extends BottomPopupView implements OnItemClickListener {

    HeightChoiceAdapter heightChoiceAdapter;

    SelectCallback onSelectCallback;
    String selectTxt;
    public HeightSelectPop(Context context, String selectTxt,SelectCallback onSelectCallback) {
        super(context);
        this.selectTxt=selectTxt;
        this.onSelectCallback=onSelectCallback;
    }

    TextView commitView;
    RecyclerView recyclerView;

    @Override
    protected void onCreate() {
        super.onCreate();
        commitView = findViewById(R.id.commitView);
        recyclerView = findViewById(R.id.recyclerView);

        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheel before dismiss, so the callback gets the position the user left
                // it at.
                returnData();
                dismiss();
            }
        });


        optionsPicker = findViewById(R.id.llPickView);
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = getContext();
        mPickerOptions.textColorCenter = ContextCompat.getColor(getContext(),com.priroria.wb.im.R.color.c_7C3AEA);
        mPickerOptions.textColorOut = ContextCompat.getColor(getContext(),com.priroria.wb.im.R.color.c_2e);
        mPickerOptions.lineSpacingMultiplier = 3f;
        mPickerOptions.textSizeContent = 15;
        mPickerOptions.itemsVisibleCount=5;
        mPickerOptions.dividerType = WheelView.DividerType.FILL;
        initPic();
        // Only the first column is given items, and returnData likewise reads only index 0 of
        // getCurrentItems().
        wheelOptions.setPicker(getHeigList(), null, null);
        reSetCurrentItems();

    }
    PickerOptions mPickerOptions;
    WheelOptions<HeightB> wheelOptions;
    protected void initPic() {
        // isRestoreItem keeps its PickerOptions default because onCreate never sets it; the
        // remaining lines move each configured option onto the wheel.
        wheelOptions = new WheelOptions<HeightB>(optionsPicker, mPickerOptions.isRestoreItem);

        if (mPickerOptions.optionsSelectChangeListener != null) {
            wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        }
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setItemsVisible(mPickerOptions.itemsVisibleCount);
        wheelOptions.setAlphaGradient(mPickerOptions.isAlphaGradient);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two,
                mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        // Replaces the labels copied from PickerOptions just above, so every column shows the unit
        // cm.
        wheelOptions.setLabels("cm","cm","cm");
    }

    private void reSetCurrentItems() {
        // Turns the given height string into its wheel index; for example, "170" gives 25. A miss
        // returns -1 and leaves option1 at its PickerOptions value.
        int index=findPos(selectTxt);
        if (index!=-1){
            mPickerOptions.option1 = index;
        }
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    LinearLayout optionsPicker;

    /**
     * 145cm-220cm
     */
    List<String> getList() {
        List<String> data = new ArrayList<>();

        // The inclusive bounds give 76 entries, with index i standing for height 145 + i.
        // getHeigList builds the same range, so indices from findPos and from the wheel line up.
        for (int i=145;i<=220;i++){
            String txt=i+"";
            data.add(txt);
        }
        return data;
    }

    protected int findPos(String height) {
        List<String> data = getList();
        int pos = -1;
        for (int i = 0; i < data.size(); i++) {
            // This is an exact string match, so "170cm", " 170" or null is not found and -1 is
            // returned.
            if (data.get(i).equals(height)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    List<HeightB> getHeigList() {
        List<HeightB> data = new ArrayList<>();

        for (int i=145;i<=220;i++){
            String txt=i+"";
            data.add(new HeightB(txt));
        }
        return data;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_height_select;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        heightChoiceAdapter.setSelection(position);
        selectTxt=heightChoiceAdapter.getItem(position);
    }
    public void returnData(){
            // Index into the wheel's items. A fresh getHeigList yields the same 76 items in the
            // same order, so the index picks the height on screen; for example, 25 maps to the
            // item built from "170".
            int select=wheelOptions.getCurrentItems()[0];
            List<HeightB> list=getHeigList();

            HeightB heightB=list.get(select);
            String choice=heightB.getPickerViewText();
            onSelectCallback.onSelectBack(select, choice);
        }
    public interface SelectCallback {
        void onSelectBack(int pos,String choice);
    }
}
