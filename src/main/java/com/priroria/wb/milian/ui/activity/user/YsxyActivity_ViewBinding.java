/*
 * Binds YsxyActivity's imageView to the view with id imgView in a given tree. unbind clears the
 * target and the field, and throws if it is called twice.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class YsxyActivity_ViewBinding implements Unbinder {
  private YsxyActivity target;

  @UiThread
  public YsxyActivity_ViewBinding(YsxyActivity target) {
    // The decor view is used as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YsxyActivity_ViewBinding(YsxyActivity target, View source) {
    this.target = target;

    // Throws if imgView is absent or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    YsxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
