/*
 * Shows a bottom popup with a one-column wheel of ages from 18 to 70 and reports the chosen age to
 * the caller when the commit view is tapped. onCreate fills a PickerOptions object, initPic copies
 * those settings into a WheelOptions bound to the llPickView container, setPicker loads the age
 * items, and reSetCurrentItems places the wheel on the age passed in. On commit, returnData reads
 * the wheel's first-column index, maps it back to an age item built in the same order, calls the
 * callback, and the popup dismisses itself.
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
import com.priroria.wb.milian.ui.adapter.choice.WeightChoiceAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class Ag2SelectPop extends BottomPopupView implements OnItemClickListener {

    /**
     * Age text given by the caller; only a string equal to one of "18" through "70" moves the
     * wheel when the popup is created.
     */
    String selectTxt;

    TextView commitView;
    RecyclerView recyclerView;
    WeightChoiceAdapter ageChoiceAdapter;
    TextView titleViews;

    public interface SelectCallback {
        /**
         * pos is the wheel index and val the matching age text, so pos equals the age minus 18.
         */
        void onSelectBack(int pos, String val);
    }

    SelectCallback selectCallback;

    LinearLayout optionsPicker;


    PickerOptions mPickerOptions;

    /**
     * Only the first column is filled, because setPicker is given null for the second and third
     * lists.
     */
    WheelOptions<HeightB> wheelOptions;

    public Ag2SelectPop(Context context, String selectTxt, SelectCallback selectCallback) {
        super(context);
        this.selectTxt = selectTxt;
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleViews = findViewById(R.id.titleViews);
        titleViews.setText("年龄");
        commitView = findViewById(R.id.commitView);
        recyclerView = findViewById(R.id.recyclerView);


        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();

            }
        });

        optionsPicker = findViewById(R.id.llPickView);
        // initPic reads every one of these fields, so they must all be set before it runs.
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = getContext();
        mPickerOptions.textColorCenter = ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.c_7C3AEA);
        mPickerOptions.textColorOut = ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.c_2e);
        mPickerOptions.lineSpacingMultiplier = 3;
        mPickerOptions.textSizeContent =15;
        mPickerOptions.itemsVisibleCount = 5;
        mPickerOptions.dividerType =  WheelView.DividerType.FILL;

        // The order matters: initPic creates wheelOptions, setPicker needs that object, and the
        // current item can only be set once the data it indexes is loaded.
        initPic();
        wheelOptions.setPicker(getAgeItems(), null, null);
        reSetCurrentItems();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Must produce the same sequence as getAgeItems(), because findPos() indexes this list while
     * the wheel shows the other one.
     */
    List<String> getList() {
        List<String> list = new ArrayList<>();

        for (int i = 18; i <= 70; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Builds a new list of 53 items on each call; returnData builds it again to turn a wheel index
     * back into text.
     */
    List<HeightB> getAgeItems() {
        List<HeightB> list = new ArrayList<>();

        for (int i = 18; i <= 70; i++) {
            list.add(new HeightB(String.valueOf(i)));
        }
        return list;
    }


    /**
     * Linear search over the same sequence the wheel shows; "25" gives 7, while "17", "71" or null
     * give -1 because no entry equals them.
     */
    protected int findPos(String age) {
        List<String> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(age)) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ageChoiceAdapter.setSelection(position);
        selectTxt = ageChoiceAdapter.getItem(position);
    }


    /**
     * 初始化选择器
     */
    protected void initPic() {
        // Each option is copied from mPickerOptions at this point, so later changes to those
        // fields do not reach the wheel.
        wheelOptions = new WheelOptions<>(optionsPicker, mPickerOptions.isRestoreItem);
        if (mPickerOptions.optionsSelectChangeListener != null) {
            wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        }
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setItemsVisible(mPickerOptions.itemsVisibleCount);
        wheelOptions.setAlphaGradient(mPickerOptions.isAlphaGradient);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        // Replaces the labels set just above with empty strings, so no unit text shows beside the
        // items.
        wheelOptions.setLabels("", "", "");

    }




    /**
     * A matched age is stored in option1 and then applied; for example "30" sets index 12, and
     * with no match option1 keeps whatever value it already had.
     */
    private void reSetCurrentItems() {
        int findPos = findPos(selectTxt);
        if (findPos!=-1){
            mPickerOptions.option1 = findPos;
        }
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }

    /**
     * The index from the first column is looked up in a freshly built list, which works only
     * because getAgeItems yields the same order the wheel was loaded with; index 12 maps back to
     * the item for "30".
     */
    public void returnData() {
        int[] optionsCurrentItems = wheelOptions.getCurrentItems();
        int pos = optionsCurrentItems[0];
        selectCallback.onSelectBack(pos, getAgeItems().get(pos).getPickerViewText());
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must provide titleViews, commitView, recyclerView and llPickView, since
        // onCreate looks up each of them.
        return R.layout.dialog_height_select;
    }


}
