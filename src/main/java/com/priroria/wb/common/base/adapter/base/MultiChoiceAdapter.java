/*
 * Multiple-choice list adapter. It keeps a map from item position to a selected flag and builds
 * the chosen items from it in position order. Callers toggle entries through getIsSelected. They
 * must call init again after replacing the data, because the map is never re-keyed.
 */
package com.priroria.wb.common.base.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MultiChoiceAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Keys are adapter positions starting at 0. After init each current position holds a false
     * value.
     */
    protected HashMap<Integer, Boolean> isSelected;


    public MultiChoiceAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }


    /**
     * Discards every earlier selection. With no data or an empty list the map stays empty.
     */
    public void init() {
        List<T> list = getData();
        int num = list == null ? 0 : list.size();
        isSelected = new HashMap<>();
        for (int i = 0; i < num; i++) {
            isSelected.put(i, false);
        }
    }


    /**
     * Returns the live map itself, so a put here changes what getSelectedList reports.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }


    public List<T> getSelectedList() {
        List<T> list = new ArrayList<>();
        List<T> datas = getData();
        if (datas == null)
            return list;
        // HashMap iteration order is not defined, so entries are sorted by key to return items in
        // list order.
        List<Map.Entry<Integer, Boolean>> sortedList = new ArrayList<>(isSelected.entrySet());
        Collections.sort(sortedList, new Comparator<Map.Entry<Integer, Boolean>>() {

            @Override
            public int compare(Map.Entry<Integer, Boolean> o1, Map.Entry<Integer, Boolean> o2) {
                // Map keys are unique, so equal keys never meet; the comparator never returns 0
                // and puts the larger key later.
                if (o2.getKey() == null || o1.getKey() == null)
                    return -1;
                if (o1.getKey().compareTo(o2.getKey()) > 0)
                    return 1;
                return -1;
            }
        });
        for (Map.Entry<Integer, Boolean> vo : sortedList) {
            int key = vo.getKey();
            boolean isSelected = vo.getValue();
            // For example, {0=false, 1=true, 3=true} adds getItem(1) and then getItem(3).
            if (isSelected) {
                list.add(getItem(key));
            }
        }
        return list;
    }

}
