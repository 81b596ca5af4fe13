/*
 * Binds the views of MyProfitActivity's layout to its fields and sends clicks on five views to its
 * handler methods, on top of the toolbar base binding. The constructor looks each view up by id
 * under the given root, failing if one is missing or of the wrong type. It keeps private
 * references to the clicked views so unbind can later detach their listeners. unbind may run only
 * once: it clears the activity's fields, removes the listeners, then lets the base class clear its
 * own bindings.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

public class MyProfitActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MyProfitActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed in unbind after that
   * field is nulled.
   */
  private View rightTxtViewView;

  private View btnCashView;

  private View btnChooseAccountView;

  private View shuomingViewView;

  private View btnTipView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(final MyProfitActivity target, View source) {
    // Base bindings run first, so the parent's toolbar views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.rightTxtView, "field 'rightTxtView' and method 'rightTxtViewClick'");
    target.rightTxtView = Utils.castView(view, R.id.rightTxtView, "field 'rightTxtView'", TextView.class);
    rightTxtViewView = view;
    // The debouncing listener drops a second click that comes in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightTxtViewClick();
      }
    });
    target.mAllName = Utils.findRequiredViewAsType(source, R.id.all_name, "field 'mAllName'", TextView.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.all, "field 'mAll'", TextView.class);
    target.mCanName = Utils.findRequiredViewAsType(source, R.id.can_name, "field 'mCanName'", TextView.class);
    target.mCan = Utils.findRequiredViewAsType(source, R.id.can, "field 'mCan'", TextView.class);
    target.mGetName = Utils.findRequiredViewAsType(source, R.id.get_name, "field 'mGetName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    // These two are bound as plain View because no cast type is given.
    target.mChooseTip = Utils.findRequiredView(source, R.id.choose_tip, "field 'mChooseTip'");
    target.mAccountGroup = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup'");
    target.mAccountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'mAccountIcon'", ImageView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'mBtnCash' and method 'btn_cashClick'");
    target.mBtnCash = view;
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_cashClick();
      }
    });
    // Views used only for clicks get no activity field, just the private reference needed to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_choose_account, "method 'btn_choose_accountClick'");
    btnChooseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_choose_accountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shuomingView, "method 'shuomingViewClick'");
    shuomingViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shuomingViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip, "method 'btn_tipClick'");
    btnTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_tipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTxtView = null;
    target.mAllName = null;
    target.mAll = null;
    target.mCanName = null;
    target.mCan = null;
    target.mGetName = null;
    target.mMoney = null;
    target.mTip = null;
    target.mChooseTip = null;
    target.mAccountGroup = null;
    target.mAccountIcon = null;
    target.mAccount = null;
    target.mEdit = null;
    target.mBtnCash = null;

    // Each anonymous listener holds the activity, so it is removed to keep the views from keeping
    // the activity reachable.
    rightTxtViewView.setOnClickListener(null);
    rightTxtViewView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    btnChooseAccountView.setOnClickListener(null);
    btnChooseAccountView = null;
    shuomingViewView.setOnClickListener(null);
    shuomingViewView = null;
    btnTipView.setOnClickListener(null);
    btnTipView = null;

    // The parent clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
