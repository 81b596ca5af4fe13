package com.priroria.wb.milian.entity.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of assets/province.json: {"name":"…","city":[{"name":"…","area":["…"]}]}.
 */
public class AddressJsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    /**
     * The province name, shown in the picker wheel.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * The province's cities; empty, not null, when the file has none.
     */
    public List<CityBean> getCityList() {
        if (city == null) {
            city = new ArrayList<>();
        }
        return city;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        /**
         * The city's districts; empty, not null, when the file has none.
         */
        public List<String> getArea() {
            if (area == null) {
                area = new ArrayList<>();
            }
            return area;
        }
    }
}
