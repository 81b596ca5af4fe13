/*
 * Bottom popup that builds the picker library's WheelOptions inside its own dialog_hometown_select
 * layout and styles it from a PickerOptions the caller supplies. onCreate builds the wheels, hooks
 * up the commit button and loads the lists. On commit it reads the current wheel indices, passes
 * them to the options' select listener and then dismisses.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelOptions;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.AddressJsonBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class HomeTownSelectPop extends BottomPopupView {


    WheelOptions wheelOptions;
    /**
     * 联动数据来源
     */
    List<AddressJsonBean> options1Items;
    ArrayList<ArrayList<String>> options2Items;
    PickerOptions mPickerOptions;
    TextView commitView;

    public HomeTownSelectPop(@NonNull Context context, PickerOptions pickerOptions,List<AddressJsonBean> options1Items,
                             ArrayList<ArrayList<String>> options2Items) {
        super(context);
        mPickerOptions = pickerOptions;
        // Writes this popup's context into the caller's PickerOptions, so a reused options object
        // holds the context of the most recent popup.
        pickerOptions.context = context;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView(getContext());
        {
            commitView = findViewById(R.id.commitView);
            commitView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            setPicker(options1Items,options2Items);
        }
    }

    LinearLayout contentContainer;
    /**
     * Must run before setPicker, since wheelOptions is created here and stays null until then. The
     * wheels are attached to the optionspicker layout and every style value is copied from the
     * options.
     */
    private void initView(Context context) {
        contentContainer = findViewById(R.id.contentContainer);
        initViews();
        initEvents();
        final LinearLayout optionspicker = findViewById(com.priroria.wb.im.R.id.optionspicker);
        optionspicker.setBackgroundColor(mPickerOptions.bgColorWheel);

        wheelOptions = new WheelOptions(optionspicker, mPickerOptions.isRestoreItem);

        // Set only when the options carry a change listener; the commit path uses
        // optionsSelectListener instead.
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
    }

    /**
     * Empty hooks that initView calls before the wheels are built, leaving room for subclasses to
     * add views and listeners.
     */
    protected void initViews(){

    }
    protected void initEvents(){

    }
    /**
     * 返回数据
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1],
                    optionsCurrentItems[2], commitView);
        }
    }
    /**
     * Moves the wheels to the starting indices option1 to option3 held in the options; skipped
     * while the wheels do not exist yet.
     */
    private void reSetCurrentItems() {
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }

    /**
     * The shorter overloads pass null for the missing levels, so only one or two levels receive
     * data.
     */
    public void setPicker(List<AddressJsonBean> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<AddressJsonBean> options1Items,
                          ArrayList<ArrayList<String>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<AddressJsonBean> options1Items,
                          ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items
    ) {
        // The data is set first and the starting indices afterwards, so the positions refer to the
        // newly set lists.
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_hometown_select;
    }
}
