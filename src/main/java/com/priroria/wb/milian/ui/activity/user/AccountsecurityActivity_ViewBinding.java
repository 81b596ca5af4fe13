/*
 * Binds AccountsecurityActivity's phoneView field and routes clicks on the view with id
 * cancellationView to cancellationViewClick. The clicked view is kept in a field so that unbind
 * can later remove its listener. unbind then nulls the activity's field and hands off to the
 * parent binding.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

public class AccountsecurityActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private AccountsecurityActivity target;

  private View cancellationView;

  @UiThread
  public AccountsecurityActivity_ViewBinding(AccountsecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsecurityActivity_ViewBinding(final AccountsecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phoneView, "field 'phoneView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancellationView, "method 'cancellationViewClick'");
    cancellationView = view;
    // DebouncingOnClickListener ignores repeated clicks until the current one has been handled, so
    // a quick double tap opens only one confirmation popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancellationViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountsecurityActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;

    // Removing the listener drops the view's path back to the activity through the captured
    // target.
    cancellationView.setOnClickListener(null);
    cancellationView = null;

    super.unbind();
  }
}
