/*
 * Connects PhotoFragment.imgView to the view with id imgView inside the given root, and throws if
 * that view is missing or is not an ImageView. unbind clears the reference again.
 */
package com.priroria.wb.milian.ui.fragment.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    private PhotoFragment target;

    public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
        this.target = target;

        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoFragment target = this.target;
        // unbind may run only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgView = null;
    }
}
