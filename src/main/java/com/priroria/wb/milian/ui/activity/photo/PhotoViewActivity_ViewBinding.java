/*
 * Wires PhotoViewActivity's annotated fields and click handlers to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required id and routes clicks on
 * moreView and backView to moreViewClick and backViewClick; unbind clears the fields and both
 * listeners.
 */
package com.priroria.wb.milian.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View moreViewView;

  private View backViewView;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moreView, "field 'moreView' and method 'moreViewClick'");
    target.moreView = Utils.castView(view, R.id.moreView, "field 'moreView'", ImageView.class);
    moreViewView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreViewClick();
      }
    });
    target.numView = Utils.findRequiredViewAsType(source, R.id.numView, "field 'numView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'backViewClick'");
    // backView has no field in the activity; the reference is kept only so unbind can detach its
    // listener.
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopViewView = null;
    target.moreView = null;
    target.numView = null;
    target.viewPager = null;

    moreViewView.setOnClickListener(null);
    moreViewView = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
