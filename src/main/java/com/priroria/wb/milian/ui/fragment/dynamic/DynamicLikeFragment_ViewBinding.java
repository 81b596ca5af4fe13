/*
 * Fills DynamicLikeFragment's refreshLayout and recyclerView fields from a root view and later
 * clears them. The constructor finds each view by id and checks its type, failing when a view is
 * missing or of another type; unbind nulls both fields and may be called just once.
 */
package com.priroria.wb.milian.ui.fragment.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicLikeFragment_ViewBinding implements Unbinder {
  private DynamicLikeFragment target;

  @UiThread
  public DynamicLikeFragment_ViewBinding(DynamicLikeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicLikeFragment target = this.target;
    // Calling unbind again throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
