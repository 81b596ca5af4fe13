/*
 * Binds BillActivity's mIndicator and viewPager fields to the views with ids indicator and
 * viewPager. Utils.findRequiredViewAsType fails if either view is missing or has the wrong type.
 * unbind nulls both fields before calling the parent's unbind.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BillActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Without a source view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
