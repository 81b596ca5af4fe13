/*
 * Shows the fragment_tab_magnetic layout as a tab page; initWidget only defers to BaseFragment,
 * and newInstance takes no arguments.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.view.View;

import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.milian.R;

public class MagneticTabFragment extends BaseFragment{

    public static MagneticTabFragment newInstance() {
        return new MagneticTabFragment();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_magnetic;
    }

}
