package com.priroria.wb.common.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A ScrollView split into sections whose start offsets are given by setArrayDistance. It reports
 * the section the top of the view is in as it scrolls, and scrolls to a section on setPosition.
 */
public class IdeaScrollView extends ScrollView {

    public interface OnScrollChangedColorListener {
        void onChanged(float percent);

        void onChangedFirstColor(float percent);

        void onChangedSecondColor(float percent);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }

    private ArrayList<Integer> arrayDistance = new ArrayList<>();
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;
    private int position;

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        this.onScrollChangedColorListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        this.onSelectedIndicateChangedListener = listener;
    }

    /**
     * Section start offsets, one more than there are sections (the last is the end of the last one).
     */
    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    /**
     * Scrolls so that section i starts at the top.
     */
    public void setPosition(int i) {
        if (i < 0 || i >= arrayDistance.size()) return;
        position = i;
        scrollTo(0, arrayDistance.get(i));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (arrayDistance.size() < 2) return;
        if (onScrollChangedColorListener != null) {
            int first = Math.max(1, arrayDistance.get(1));
            onScrollChangedColorListener.onChanged(Math.min(1f, t / (float) first));
        }
        int current = 0;
        for (int i = 0; i < arrayDistance.size() - 1; i++) {
            if (t >= arrayDistance.get(i)) current = i;
        }
        if (current != position) {
            position = current;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(current);
            }
        }
    }
}
