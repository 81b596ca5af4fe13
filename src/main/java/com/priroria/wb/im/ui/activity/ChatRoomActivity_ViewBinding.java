/*
 * Binds ChatRoomActivity's layout views to its fields after the parent toolbar binding has bound
 * its own views, and clears them on unbind. Each binding object serves one activity: the
 * constructor fills the four fields once, and unbind releases them.
 */
package com.priroria.wb.im.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.im.R;

public class ChatRoomActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
  private ChatRoomActivity target;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so these ids
    // must stay in the layout.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
    target.tipTxtView = Utils.findRequiredViewAsType(source, R.id.tipTxtView, "field 'tipTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // Clearing twice is treated as an error, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the parent unbinds, which releases this activity's view references
    // first.
    target.mRoot = null;
    target.container = null;
    target.llTopViewView = null;
    target.tipTxtView = null;

    super.unbind();
  }
}
