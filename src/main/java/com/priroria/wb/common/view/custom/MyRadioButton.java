/*
 * Radio button whose checked state changes only through doChecked; setChecked does nothing, so
 * clicks, toggles and RadioGroup calls leave the state as it is.
 */
package com.priroria.wb.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setChecked(boolean checked) {
        //忽略普通的选中状态切换，只能通过doChecked修改
    }


    /**
     * Calls the real CompoundButton setter, bypassing the override above.
     */
    public void doChecked(boolean check) {
        super.setChecked(check);
    }
}
