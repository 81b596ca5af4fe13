/*
 * Binds SystemMessageActivity's refresh layout and recycler view after the parent toolbar binding,
 * and nulls both on unbind. These fields must be set before initWidget uses them to attach
 * listeners and the adapter.
 */
package com.priroria.wb.im.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.im.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Without a root view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, so the layout
    // must hold these two widgets.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
