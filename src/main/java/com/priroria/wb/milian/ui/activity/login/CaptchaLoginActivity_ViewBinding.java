/*
 * Binds CaptchaLoginActivity's views and click handlers. The constructor finds each required view
 * by id, assigns the activity's fields, and attaches debouncing click listeners that call
 * getCodeViewClick, llBackViewClick and loginViewClick. The clickable views are kept in fields of
 * their own so that unbind can detach their listeners after nulling the activity fields. unbind
 * may run only once.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class CaptchaLoginActivity_ViewBinding implements Unbinder {
  private CaptchaLoginActivity target;

  /**
   * Held only so unbind can remove the listener; llBackView and loginView have no field in the
   * activity at all.
   */
  private View getCodeViewClickView;

  private View llBackViewView;

  private View loginViewView;

  @UiThread
  public CaptchaLoginActivity_ViewBinding(CaptchaLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptchaLoginActivity_ViewBinding(CaptchaLoginActivity target, View source) {
    this.target = target;

    View view;
    target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
    target.privacyView = Utils.findRequiredViewAsType(source, R.id.privacyView, "field 'privacyView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phoneView, "field 'phoneView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", EditText.class);
    // One lookup serves both the field and the click binding: the view is found once, then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.getCodeView, "field 'getCodeView' and method 'getCodeViewClick'");
    target.getCodeView = Utils.castView(view, R.id.getCodeView, "field 'getCodeView'", TextView.class);
    getCodeViewClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeViewClick();
      }
    });
    target.resendView = Utils.findRequiredViewAsType(source, R.id.resendView, "field 'resendView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBackView, "method 'llBackViewClick'");
    llBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBackViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginView, "method 'loginViewClick'");
    loginViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaLoginActivity target = this.target;
    // Calling unbind twice throws instead of touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopViewView = null;
    target.privacyView = null;
    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.resendView = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    getCodeViewClickView.setOnClickListener(null);
    getCodeViewClickView = null;
    llBackViewView.setOnClickListener(null);
    llBackViewView = null;
    loginViewView.setOnClickListener(null);
    loginViewView = null;
  }
}
