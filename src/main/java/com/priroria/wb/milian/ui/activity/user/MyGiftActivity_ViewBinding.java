/*
 * Connects MyGiftActivity's two summary labels, refresh layout and recycler view to views by id,
 * and releases them on unbind. Construction calls the base binding first, so its views are set
 * before these four fields. unbind nulls the four fields before handing over to the base class.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyGiftActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
    private MyGiftActivity target;

    @UiThread
    public MyGiftActivity_ViewBinding(MyGiftActivity target) {
        // Without an explicit root, the window's decor view is searched, covering the full
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type, so a layout lacking any of these views fails during binding rather than at
        // first use.
        target.all_count = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'all_count'", TextView.class);
        target.all_value = Utils.findRequiredViewAsType(source, R.id.all_value, "field 'all_value'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyGiftActivity target = this.target;
        // target also serves as a bound flag: it is null only after unbind, so a repeated call
        // throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.all_count = null;
        target.all_value = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
