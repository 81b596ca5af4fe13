/*
 * Generated ButterKnife binder that looks up the refresh layout and the list in the given root,
 * the decor view by default, and assigns them to the activity. unbind nulls them again.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or if the view is not of the stated class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
