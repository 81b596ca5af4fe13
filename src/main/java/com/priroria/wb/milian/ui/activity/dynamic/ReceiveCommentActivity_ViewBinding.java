/*
 * Connects a ReceiveCommentActivity to its layout: the constructors run the superclass binding
 * first, then find the refresh layout and the recycler view by id and store them in the activity's
 * fields. unbind clears those fields again and may run only once per binding.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReceiveCommentActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private ReceiveCommentActivity target;

  @UiThread
  public ReceiveCommentActivity_ViewBinding(ReceiveCommentActivity target) {
    // Without an explicit root view, the window's decor view is searched, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveCommentActivity_ViewBinding(ReceiveCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiveCommentActivity target = this.target;
    // A second unbind fails here instead of clearing fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // This class's own fields are nulled before the superclass releases its bindings.
    super.unbind();
  }
}
