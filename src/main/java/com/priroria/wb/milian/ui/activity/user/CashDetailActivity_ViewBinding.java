/*
 * Generated ButterKnife binder. On construction it finds the indicator and pager views in the
 * given root and assigns them to the activity's fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CashDetailActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private CashDetailActivity target;

  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view is of another type, naming
    // the field in the message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
