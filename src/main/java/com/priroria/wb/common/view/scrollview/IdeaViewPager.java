/*
 * A plain ViewPager subclass that adds no behaviour of its own; both constructors only pass their
 * arguments to ViewPager, so it can be built in code or inflated from XML.
 */
package com.priroria.wb.common.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that goes with IdeaScrollView.
 */
public class IdeaViewPager extends ViewPager {

    public IdeaViewPager(Context context) {
        super(context);
    }

    public IdeaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
