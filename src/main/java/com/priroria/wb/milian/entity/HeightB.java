/*
 * Supplies a picker row label; null text shows as "null" through concatenation.
 */
package com.priroria.wb.milian.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class HeightB implements IPickerViewData {
    String text;

    public HeightB(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text + "";
    }
}
