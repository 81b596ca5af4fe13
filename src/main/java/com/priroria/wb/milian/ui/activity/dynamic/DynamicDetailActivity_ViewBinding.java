/*
 * Wires DynamicDetailActivity's views into its fields and sends taps on five views to its click
 * methods, after the parent binding has bound its own views. The constructor looks up each view by
 * id in source and fails if a required one is absent. unbind clears the fields and listeners it
 * set, and it can run once only.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicDetailActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private DynamicDetailActivity target;

  /**
   * Each …Button field keeps the view a listener was set on, so that unbind can detach that
   * listener.
   */
  private View llUserViewButton;

  private View moreViewButton;

  private View singleImageViewButton;

  private View likesImageViewButton;

  private View flVideoContViwButton;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Binds against the activity's whole window, so every id is looked up in the decor view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    // The parent binding runs first, so the views it binds are in place before these lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class. The quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commentsNumView = Utils.findRequiredViewAsType(source, R.id.commentsNumView, "field 'commentsNumView'", TextView.class);
    target.rlVipView = Utils.findRequiredViewAsType(source, R.id.rlVipView, "field 'rlVipView'", RelativeLayout.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llUserView, "method 'llUserViewClick'");
    llUserViewButton = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a fast double tap reaches
    // llUserViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUserViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreView, "method 'moreViewClick'");
    moreViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.singleImageView, "method 'singleImageViewClick'");
    singleImageViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that passes the tapped view on; the others take no argument.
        target.singleImageViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likesImageView, "method 'likesImageViewClick'");
    likesImageViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likesImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flVideoContViw, "method 'flVideoContViwClick'");
    flVideoContViwButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flVideoContViwClick();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as unbound from this point on.
    this.target = null;

    target.refreshLayout = null;
    target.commentsNumView = null;
    target.rlVipView = null;
    target.commentRecyclerView = null;
    target.llTopViewView = null;

    // Listeners are removed from the views as well as the references dropped, so the views no
    // longer call into the former target.
    llUserViewButton.setOnClickListener(null);
    llUserViewButton = null;
    moreViewButton.setOnClickListener(null);
    moreViewButton = null;
    singleImageViewButton.setOnClickListener(null);
    singleImageViewButton = null;
    likesImageViewButton.setOnClickListener(null);
    likesImageViewButton = null;
    flVideoContViwButton.setOnClickListener(null);
    flVideoContViwButton = null;

    // The parent unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
