/*
 * A tab title for a MagicIndicator navigator that switches colour in one step instead of blending,
 * once the swipe fraction reaches a fixed threshold.
 */
package com.priroria.wb.common.view.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title whose colour flips between normal and selected once a swipe passes half way.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * The swipe fraction at which the colour flips. With 0.5, a tab left at 0.4 keeps the selected
     * colour and turns to the normal colour at 0.5.
     */
    private float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= mChangePercent ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The entering tab mirrors onLeave: at an enterPercent of 0.6 it is already selected,
        // while at 0.3 it still shows the normal colour.
        setTextColor(enterPercent >= mChangePercent ? mSelectedColor : mNormalColor);
    }
}
