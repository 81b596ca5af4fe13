/*
 * Variant of the status-bar base that swaps only the style and the color. It applies the light
 * style over the c_7C3AEA color instead of dark over white. The inherited initWidget still calls
 * initStatusBar first.
 */
package com.priroria.wb.common.base.activity;

import androidx.core.content.ContextCompat;

import com.priroria.wb.common.R;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarCompat;

public abstract class LightBaseActivity extends DarkBaseActivity {

    /**
     * Adds nothing; the inherited initWidget still runs this class's initStatusBar before the base
     * hook.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initStatusBar() {
        StatusBarCompat.compat(this, ContextCompat.getColor(this, getStatusBackgroundColor()));
        MyStatusBarUtil.lightStatusBar(this);
    }

    @Override
    protected int getStatusBackgroundColor() {
        return R.color.c_7C3AEA;
    }

}
