/*
 * Binds LikeActivity's tab indicator and view pager by id under the given root, defaulting to the
 * window's decor view, and clears both fields again in unbind, which may run only once.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LikeActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
    private LikeActivity target;

    public LikeActivity_ViewBinding(LikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LikeActivity_ViewBinding(LikeActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not the expected
        // class.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled before the base binding clears its own.
        target.mIndicator = null;
        target.viewPager = null;

        super.unbind();
    }
}
