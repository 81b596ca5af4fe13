// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: the title colour blends between normal and
// selected as the pager is swiped.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    private static int blend(int from, int to, float f) {
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), f), mix(Color.red(from), Color.red(to), f),
                mix(Color.green(from), Color.green(to), f), mix(Color.blue(from), Color.blue(to), f));
    }

    private static int mix(int a, int b, float f) {
        return Math.round(a + (b - a) * f);
    }
}
