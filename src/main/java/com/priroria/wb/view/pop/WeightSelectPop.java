/*
 * Bottom sheet with a single wheel of whole values from 30 to 200 labelled "kg", positioned at the
 * caller's value and reporting the wheel's index and text on commit. onCreate fills mPickerOptions
 * first, initPic then builds wheelOptions from those fields, then the items are set and
 * reSetCurrentItems scrolls to the initial value. That order is required: initPic copies the
 * options once, and reSetCurrentItems and returnData both use wheelOptions. getList and
 * getWeightItems generate the same values in the same order, so one index means the same value in
 * both.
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

public class WeightSelectPop extends BottomPopupView implements OnItemClickListener {

    SelectCallback selectCallback;
    WeightChoiceAdapter weightChoiceAdapter;
    RecyclerView recyclerView;
    TextView commitView;
    String selectTxt;
    LinearLayout optionsPicker;
    WheelOptions<HeightB> wheelOptions;
    PickerOptions mPickerOptions;
    TextView titleViews;

    public WeightSelectPop(Context context, String selectTxt, SelectCallback selectCallback) {
        super(context);
        this.selectTxt = selectTxt;
        this.selectCallback = selectCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleViews = findViewById(R.id.titleViews);
        // Replaces whatever title the layout declares.
        titleViews.setText("体重");
        commitView = findViewById(R.id.commitView);
        recyclerView = findViewById(R.id.recyclerView);

        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               // The callback runs before dismiss, while the wheel still holds the user's
               // position.
               returnData();
               dismiss();
            }
        });
        optionsPicker = findViewById(R.id.llPickView);
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = getContext();
        // The two colors style the centered row and the rows outside it; like the fields below,
        // they only take effect because they are set before initPic reads them.
        mPickerOptions.textColorCenter = ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.c_7C3AEA);
        mPickerOptions.textColorOut = ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.c_2e);
        mPickerOptions.lineSpacingMultiplier = 3;
        mPickerOptions.textSizeContent = 15;
        mPickerOptions.itemsVisibleCount = 5;
        mPickerOptions.dividerType = WheelView.DividerType.FILL;
        initPic();
        // Passing null for the second and third lists leaves a single wheel.
        wheelOptions.setPicker(getWeightItems(), null, null);
        reSetCurrentItems();
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Produces 171 strings, "30" at index 0 through "200" at index 170; findPos searches this list
     * to get a wheel index.
     */
    List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 30; i <= 200; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    List<HeightB> getWeightItems() {
        List<HeightB> list = new ArrayList<>();
        for (int i = 30; i <= 200; i++) {
            list.add(new HeightB(String.valueOf(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_height_select;
    }

    /**
     * Returns the index of an exact string match, e.g. "65" gives 35; null, "65.5" or values
     * outside 30–200 give -1.
     */
    protected int findPos(String select) {
        List<String> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(select)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        weightChoiceAdapter.setSelection(position);
        // returnData reads the wheel's position, not selectTxt.
        selectTxt = weightChoiceAdapter.getItem(position);
    }

    protected void initPic() {
        wheelOptions = new WheelOptions<>(optionsPicker, mPickerOptions.isRestoreItem);
        // Attaches a change listener only if one is present in the options.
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
        // Overrides the labels set from the options above, so each column shows "kg".
        wheelOptions.setLabels("kg", "kg", "kg");
    }

    private void reSetCurrentItems() {
        // When no match is found, option1 keeps the value already held in mPickerOptions, and the
        // wheel starts there.
        int pos = findPos(selectTxt);
        if (pos != -1) {
            mPickerOptions.option1 = pos;
        }
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }


    public void returnData() {
        // Index 0 of getCurrentItems is the only wheel; e.g. position 35 sends (35, "65") to the
        // callback, the text coming from the HeightB built for that index.
        int option1 = wheelOptions.getCurrentItems()[0];
        selectCallback.onSelectBack(option1,getWeightItems().get(option1).getPickerViewText());
    }
    public interface SelectCallback {
        void onSelectBack(int pos, String txt);
    }
}
