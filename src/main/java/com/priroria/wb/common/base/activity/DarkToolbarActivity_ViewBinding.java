/*
 * Binds DarkToolbarActivity's back and title views from a source view and routes back clicks to
 * target.back(). unbind clears both the bindings and the listener.
 */
package com.priroria.wb.common.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.R;

public class DarkToolbarActivity_ViewBinding implements Unbinder {
  private DarkToolbarActivity target;

  private View backView;

  public DarkToolbarActivity_ViewBinding(DarkToolbarActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DarkToolbarActivity_ViewBinding(final DarkToolbarActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: ButterKnife throws if the layout has no backView. This differs from the
    // optional title lookup below.
    view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'back'");
    target.backView = view;
    backView = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTxtView = Utils.findOptionalViewAsType(source, R.id.titleTxtView, "field 'titleTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    DarkToolbarActivity target = this.target;
    // Clearing target makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleTxtView = null;

    // Removing the listener drops the reference from the view to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
