/*
 * Fills CommentLikeFragment's refreshLayout and recyclerView fields from a root view and later
 * clears them. The constructor looks up each view by id and checks its type, failing if a view is
 * absent or of another type; unbind nulls both fields and can be called only once.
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

public class CommentLikeFragment_ViewBinding implements Unbinder {
  private CommentLikeFragment target;

  @UiThread
  public CommentLikeFragment_ViewBinding(CommentLikeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLikeFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
