/*
 * Generated ButterKnife binder that finds the submit text, the input box and the chat row in the
 * given root. It stores the two fields on the activity and routes clicks on the submit text and
 * the row to rightTxtViewClick and llQQClick. It keeps its own references to the two clicked views
 * so that unbind can remove their listeners.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

public class FeedBackActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private FeedBackActivity target;

  /**
   * The same view as target.rightTxtView, held here because unbind nulls the activity field before
   * removing the listener.
   */
  private View rightTxtViewView;

  /**
   * The row has no field on the activity, so this is the only reference through which its listener
   * can be removed.
   */
  private View llQQView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once and used both as the field and as the click source; castView throws
    // if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.rightTxtView, "field 'rightTxtView' and method 'rightTxtViewClick'");
    target.rightTxtView = Utils.castView(view, R.id.rightTxtView, "field 'rightTxtView'", TextView.class);
    rightTxtViewView = view;
    // DebouncingOnClickListener drops clicks on every ButterKnife debounced listener until the
    // main thread runs the re-enable posted after an accepted click. This guard therefore acts
    // before the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTxtViewClick();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llQQ, "method 'llQQClick'");
    llQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llQQClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTxtView = null;
    target.contentView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    rightTxtViewView.setOnClickListener(null);
    rightTxtViewView = null;
    llQQView.setOnClickListener(null);
    llQQView = null;

    super.unbind();
  }
}
