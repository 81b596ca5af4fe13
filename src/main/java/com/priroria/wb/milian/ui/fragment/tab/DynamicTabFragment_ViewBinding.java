/*
 * Wires DynamicTabFragment's four view fields and its two click handlers to views found in the
 * given root, and throws if any required id is absent or has the wrong type. filterView is both a
 * field and a click target, while pubView is only a click target. Both clickable views are kept in
 * viewFilter and viewPub so that unbind can detach their listeners.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DynamicTabFragment_ViewBinding implements Unbinder {
    private DynamicTabFragment target;

    private View viewFilter;

    private View viewPub;

    public DynamicTabFragment_ViewBinding(final DynamicTabFragment target, View source) {
        this.target = target;

        View view;
        target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.filterView, "field 'filterView' and method 'filterViewClick'");
        target.filterView = view;
        viewFilter = view;
        // DebouncingOnClickListener drops rapid repeated clicks before forwarding the click to
        // filterViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterViewClick();
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.pubView, "method 'pubViewClick'");
        viewPub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pubViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        DynamicTabFragment target = this.target;
        // unbind may run only once; a repeated call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopViewView = null;
        target.filterView = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous callbacks, which still hold a reference to
        // the fragment.
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewPub.setOnClickListener(null);
        viewPub = null;
    }
}
