// Stand-in for Android-PickerView's WheelOptions: drives the first three WheelViews inside a layout as linked
// option wheels (wheel 2 shows list2.get(option1), wheel 3 list3.get(option1).get(option2); a null list hides its wheel).
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Always linked, with no unlinked setNPicker mode as the real class has.
 */
public class WheelOptions<T> {
    private final boolean isRestoreItem;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private OnOptionsSelectChangeListener optionsSelectChangeListener;

    /**
     * Takes the first three WheelViews found depth-first, creating and appending any that are
     * missing. The real class looks its wheels up by the library's own view ids instead.
     */
    public WheelOptions(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        List<WheelView> found = new ArrayList<>();
        collectWheels(view, found);
        for (int i = 0; i < 3; i++) {
            if (i < found.size()) {
                wheels[i] = found.get(i);
            } else {
                wheels[i] = new WheelView(view.getContext());
                if (view instanceof LinearLayout) {
                    ((LinearLayout) view).addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                } else if (view instanceof ViewGroup) {
                    ((ViewGroup) view).addView(wheels[i]);
                }
            }
        }
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Remembered positions are passed on unclamped, whereas the real listener caps
                // them at the new list's last index.
                fillSecond(index, isRestoreItem ? wheels[1].getCurrentItem() : 0);
                fillThird(index, wheels[1].getCurrentItem(), isRestoreItem ? wheels[2].getCurrentItem() : 0);
                notifyChanged();
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(wheels[0].getCurrentItem(), index, isRestoreItem ? wheels[2].getCurrentItem() : 0);
                notifyChanged();
            }
        });
        wheels[2].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wheels[0].setItems(texts(options1Items));
        wheels[0].setCurrentItem(0);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillSecond(0, 0);
        fillThird(0, 0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        fillSecond(wheels[0].getCurrentItem(), option2);
        fillThird(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        optionsSelectChangeListener = listener;
    }

    public void setTextContentSize(int textSize) {
        for (WheelView w : wheels) w.setTextSize(textSize);
    }

    public void setItemsVisible(int itemsVisible) {
        for (WheelView w : wheels) w.setItemsVisibleCount(itemsVisible);
    }

    public void setAlphaGradient(boolean isAlphaGradient) {
        for (WheelView w : wheels) w.setAlphaGradient(isAlphaGradient);
    }

    /**
     * Labels are set even when null. The real class skips a null label, leaving that wheel
     * unchanged.
     */
    public void setLabels(String label1, String label2, String label3) {
        wheels[0].setLabel(label1);
        wheels[1].setLabel(label2);
        wheels[2].setLabel(label3);
    }

    public void setTextXOffset(int xOffsetOne, int xOffsetTwo, int xOffsetThree) {
        wheels[0].setTextXOffset(xOffsetOne);
        wheels[1].setTextXOffset(xOffsetTwo);
        wheels[2].setTextXOffset(xOffsetThree);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setCyclic(cyclic1);
        wheels[1].setCyclic(cyclic2);
        wheels[2].setCyclic(cyclic3);
    }

    public void setTypeface(Typeface font) {
        for (WheelView w : wheels) w.setTypeface(font);
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView w : wheels) w.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView w : wheels) w.setDividerType(dividerType);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView w : wheels) w.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView w : wheels) w.setTextColorOut(textColorOut);
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView w : wheels) w.setTextColorCenter(textColorCenter);
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView w : wheels) w.isCenterLabel(isCenterLabel);
    }

    private void fillSecond(int option1, int current) {
        List<?> list = mOptions2Items != null && option1 < mOptions2Items.size() ? mOptions2Items.get(option1) : null;
        wheels[1].setItems(texts(list));
        wheels[1].setCurrentItem(current);
    }

    private void fillThird(int option1, int option2, int current) {
        List<?> list = null;
        if (mOptions3Items != null && option1 < mOptions3Items.size()) {
            List<? extends List<?>> level = mOptions3Items.get(option1);
            if (level != null && option2 < level.size()) list = level.get(option2);
        }
        wheels[2].setItems(texts(list));
        wheels[2].setCurrentItem(current);
    }

    private void notifyChanged() {
        if (optionsSelectChangeListener != null) {
            int[] c = getCurrentItems();
            optionsSelectChangeListener.onOptionsSelectChanged(c[0], c[1], c[2]);
        }
    }

    private static List<String> texts(List<?> list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (Object o : list) out.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        return out;
    }

    private static void collectWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectWheels(g.getChildAt(i), out);
        }
    }
}
