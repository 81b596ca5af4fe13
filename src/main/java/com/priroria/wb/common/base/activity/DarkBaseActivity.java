/*
 * Status-bar setup for activities, run from initWidget before the base hook. It paints the bar
 * with the color from getStatusBackgroundColor and applies the dark style. Subclasses override the
 * color or initStatusBar.
 */
package com.priroria.wb.common.base.activity;

import androidx.core.content.ContextCompat;

import com.priroria.wb.common.R;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarCompat;

public abstract class DarkBaseActivity extends BaseActivity {

    @Override
    protected void initWidget() {
        // Runs before any subclass code that follows its own super.initWidget() call, so the bar
        // is styled first.
        initStatusBar();
        super.initWidget();
    }

    protected void initStatusBar() {
        StatusBarCompat.compat(this, ContextCompat.getColor(this, getStatusBackgroundColor()));
        MyStatusBarUtil.darkStatusBar(this);
    }

    /**
     * Returns a color resource id, not a color value; initStatusBar resolves it with
     * ContextCompat.getColor.
     */
    protected int getStatusBackgroundColor() {
        return R.color.white;
    }

}
