/*
 * Connects a MilianTabFragment to its inflated view tree: the constructor looks up each required
 * view by id, stores it in the fragment's fields and hooks four debounced click listeners to the
 * fragment's click methods. unbind reverses this once, clearing the fragment's fields and
 * detaching the listeners.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MilianTabFragment_ViewBinding implements Unbinder {
  private MilianTabFragment target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners.
   */
  private View viewLlLog;

  private View viewRlTh;

  private View viewRlMl;

  private View viewFilter;

  @UiThread
  public MilianTabFragment_ViewBinding(final MilianTabFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method from its description string if
    // the id is absent from the layout, so a layout change surfaces at bind time.
    target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llThEmptyView = Utils.findRequiredView(source, R.id.llThEmptyView, "field 'llThEmptyView'");
    target.thRecyclerView = Utils.findRequiredViewAsType(source, R.id.thRecyclerView, "field 'thRecyclerView'", RecyclerView.class);
    target.llMlEmptyView = Utils.findRequiredView(source, R.id.llMlEmptyView, "field 'llMlEmptyView'");
    target.mlRecyclerView = Utils.findRequiredViewAsType(source, R.id.mlRecyclerView, "field 'mlRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llLogView, "method 'llLogViewClick'");
    viewLlLog = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession until it
    // re-enables itself on the main thread, so a fast double tap runs the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llLogViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlThView, "method 'rlThViewClick'");
    viewRlTh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rlThViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMlView, "method 'rlMlViewClick'");
    viewRlMl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rlMlViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterView, "method 'filterViewClick'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filterViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MilianTabFragment target = this.target;
    // A second unbind throws instead of running again; clearing target first marks the binding as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment object
    // lives on.
    target.llTopViewView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llThEmptyView = null;
    target.thRecyclerView = null;
    target.llMlEmptyView = null;
    target.mlRecyclerView = null;

    viewLlLog.setOnClickListener(null);
    viewLlLog = null;
    viewRlTh.setOnClickListener(null);
    viewRlTh = null;
    viewRlMl.setOnClickListener(null);
    viewRlMl = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
