/*
 * Binds LocalPhoneLoginActivity to its layout: the constructor fills the activity's llTopViewView
 * and phoneView fields and routes debounced clicks on backView to backViewClick. unbind clears
 * those fields and the listener, and fails if it is called a second time.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class LocalPhoneLoginActivity_ViewBinding implements Unbinder {
  private LocalPhoneLoginActivity target;

  /**
   * backView has no field on the activity, so this is the only reference unbind can use to remove
   * the listener.
   */
  private View backViewWidget;

  public LocalPhoneLoginActivity_ViewBinding(LocalPhoneLoginActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LocalPhoneLoginActivity_ViewBinding(final LocalPhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the quoted description; a phoneView that is
    // not a TextView fails in findRequiredViewAsType.
    target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phoneView, "field 'phoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'backViewClick'");
    backViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocalPhoneLoginActivity target = this.target;
    // target is nulled just below, so this check turns a repeated unbind into an
    // IllegalStateException instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopViewView = null;
    target.phoneView = null;

    backViewWidget.setOnClickListener(null);
    backViewWidget = null;
  }
}
