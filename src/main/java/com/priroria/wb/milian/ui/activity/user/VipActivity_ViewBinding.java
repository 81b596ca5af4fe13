/*
 * Binds VipActivity's header, avatar, name, tip and price grid views to its fields. It also wires
 * backView and buyView to backViewClick and buyViewClick through debouncing listeners. The
 * constructor must run after the layout is set, and unbind may run only once to clear the fields
 * and detach both listeners.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View backRootView;

  private View buyRootView;

  /**
   * Searches from the window's decor view, so the content view must already be in place.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
    // vipView is bound as a plain View, which is enough for the visibility and background calls
    // VipActivity makes on it.
    target.vipView = Utils.findRequiredView(source, R.id.vipView, "field 'vipView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.userNameView, "field 'userNameView'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tipView, "field 'tipView'", TextView.class);
    target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.priceRecyclerView, "field 'priceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'backViewClick'");
    backRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyView, "method 'buyViewClick'");
    buyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Only the first call gets past this check; after that, target is null and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopViewView = null;
    target.vipView = null;
    target.imageView = null;
    target.userNameView = null;
    target.tipView = null;
    target.priceRecyclerView = null;

    // Removing the listeners ends their hold on the activity through these views.
    backRootView.setOnClickListener(null);
    backRootView = null;
    buyRootView.setOnClickListener(null);
    buyRootView = null;
  }
}
