/*
 * Connects VisitListActivity's refreshLayout and recyclerView fields to views found by id in a
 * given view tree, after the parent binding handles its own views. unbind clears this target and
 * its two fields, then delegates to the parent.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VisitListActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private VisitListActivity target;

  @UiThread
  public VisitListActivity_ViewBinding(VisitListActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitListActivity_ViewBinding(VisitListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
