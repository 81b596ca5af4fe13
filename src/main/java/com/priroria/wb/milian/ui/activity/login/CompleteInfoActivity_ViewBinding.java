/*
 * Connects a CompleteInfoActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches debounced click
 * listeners that call the activity's matching handler methods. unbind reverses this by clearing
 * the activity's fields and every listener, so neither side keeps references to the other. The
 * constructor must run after the layout is in place, and unbind may be called only once per
 * instance.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can release it; it becomes null after unbinding, which is how a second
   * unbind call is detected.
   */
  private CompleteInfoActivity target;

  /**
   * Each ...Widget field keeps a clickable view so unbind can remove its listener, including rows
   * the activity has no field for.
   */
  private View backViewWidget;

  private View skipViewWidget;

  private View llwechatViewWidget;

  private View llSignViewWidget;

  private View llHeightViewWidget;

  private View llWeightViewWidget;

  private View llhometownViewWidget;

  private View llLabelViewWidget;

  private View commitViewWidget;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise findRequiredView fails on the first id.
   */
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from the layout; backView is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'backViewClick'");
    target.backView = view;
    backViewWidget = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls backViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipView, "field 'skipView' and method 'skipViewClick'");
    // castView fails with a message naming the field if the found view is not a TextView, instead
    // of a bare ClassCastException surfacing later.
    target.skipView = Utils.castView(view, R.id.skipView, "field 'skipView'", TextView.class);
    skipViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipViewClick();
      }
    });
    // Display-only views are bound by type with no listener, so they have no Widget field and
    // unbind only clears the activity's references to them.
    target.heightTxtView = Utils.findRequiredViewAsType(source, R.id.heightTxtView, "field 'heightTxtView'", TextView.class);
    target.weightTxtView = Utils.findRequiredViewAsType(source, R.id.weightTxtView, "field 'weightTxtView'", TextView.class);
    target.hometownView = Utils.findRequiredViewAsType(source, R.id.hometownView, "field 'hometownView'", TextView.class);
    // The row and its text are separate views: the LinearLayout takes the click, and wechatView is
    // bound separately without a listener.
    view = Utils.findRequiredView(source, R.id.llwechatView, "field 'llwechatView' and method 'llwechatViewClick'");
    target.llwechatView = Utils.castView(view, R.id.llwechatView, "field 'llwechatView'", LinearLayout.class);
    llwechatViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llwechatViewClick();
      }
    });
    target.wechatView = Utils.findRequiredViewAsType(source, R.id.wechatView, "field 'wechatView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSignView, "field 'llSignView' and method 'llSignViewClick'");
    target.llSignView = Utils.castView(view, R.id.llSignView, "field 'llSignView'", LinearLayout.class);
    llSignViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llSignViewClick();
      }
    });
    target.signTxtView = Utils.findRequiredViewAsType(source, R.id.signTxtView, "field 'signTxtView'", TextView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.labelRecyclerView, "field 'labelRecyclerView'", RecyclerView.class);
    target.labelTxtView = Utils.findRequiredViewAsType(source, R.id.labelTxtView, "field 'labelTxtView'", TextView.class);
    // These rows have click handlers but no activity field, so the Widget fields below are their
    // only references.
    view = Utils.findRequiredView(source, R.id.llHeightView, "method 'llHeightViewClick'");
    llHeightViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llHeightViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeightView, "method 'llWeightViewClick'");
    llWeightViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llWeightViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llhometownView, "method 'llhometownViewClick'");
    llhometownViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llhometownViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelView, "method 'llLabelViewClick'");
    llLabelViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llLabelViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.commitView, "method 'commitViewClick'");
    commitViewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commitViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity's fields.
    CompleteInfoActivity target = this.target;
    // A second call fails here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.skipView = null;
    target.heightTxtView = null;
    target.weightTxtView = null;
    target.hometownView = null;
    target.llwechatView = null;
    target.wechatView = null;
    target.llSignView = null;
    target.signTxtView = null;
    target.labelRecyclerView = null;
    target.labelTxtView = null;

    // Removing each listener drops the anonymous listener that captured target, so a view kept
    // alive elsewhere cannot keep the activity reachable or call into it after unbinding. None of
    // the Widget fields can be null here, because the constructor either set every one or threw.
    backViewWidget.setOnClickListener(null);
    backViewWidget = null;
    skipViewWidget.setOnClickListener(null);
    skipViewWidget = null;
    llwechatViewWidget.setOnClickListener(null);
    llwechatViewWidget = null;
    llSignViewWidget.setOnClickListener(null);
    llSignViewWidget = null;
    llHeightViewWidget.setOnClickListener(null);
    llHeightViewWidget = null;
    llWeightViewWidget.setOnClickListener(null);
    llWeightViewWidget = null;
    llhometownViewWidget.setOnClickListener(null);
    llhometownViewWidget = null;
    llLabelViewWidget.setOnClickListener(null);
    llLabelViewWidget = null;
    commitViewWidget.setOnClickListener(null);
    commitViewWidget = null;
  }
}
