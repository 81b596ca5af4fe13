/*
 * Binds SystemChatActivity's root, container and top view to its fields, on top of the parent
 * toolbar binding. unbind clears them and hands off to the parent.
 */
package com.priroria.wb.im.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.im.R;

public class SystemChatActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private SystemChatActivity target;

  @UiThread
  public SystemChatActivity_ViewBinding(SystemChatActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemChatActivity_ViewBinding(SystemChatActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw, so the layout must keep all
    // three ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
  }

  @Override
  public void unbind() {
    SystemChatActivity target = this.target;
    // A second unbind throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.container = null;
    target.llTopViewView = null;

    super.unbind();
  }
}
