/*
 * Connects RegisterInfoActivity's annotated fields and click handlers to views in its layout, on
 * top of what DarkToolbarActivity_ViewBinding already binds. The constructor looks up each view in
 * source and stores it on the target. For each clickable view it installs a listener that forwards
 * the click to a target method, and it keeps that view in a private field so unbind can detach the
 * listener later. unbind reverses this: it clears the target's fields and listeners, then lets the
 * superclass clear its own bindings. A second call throws because target is already null.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.common.view.RoundImageView;
import com.priroria.wb.milian.R;

public class RegisterInfoActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind; null here marks the bindings as already
     * released.
     */
    private RegisterInfoActivity target;
    /**
     * Each *Widget field holds a clickable view only so unbind can remove its listener. Four of
     * them (rlIamgeView, commitView, llSexView, llageView) have no matching field on the activity,
     * so these fields are their only references here.
     */
    private View closeViewWidget;
    private View llNeedViewWidget;
    private View rlIamgeViewWidget;
    private View commitViewWidget;
    private View llSexViewWidget;
    private View llageViewWidget;

    /**
     * Binds against the activity's window decor view, so every id is looked up in the whole
     * window.
     */
    public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
        // The superclass binds its own views first, from the same source view.
        super(target, source);
        this.target = target;

        target.rejectTxtView = Utils.findRequiredViewAsType(source, R.id.rejectTxtView, "field 'rejectTxtView'", TextView.class);
        target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", RoundImageView.class);
        // Found as a plain View first because the same view serves both a field and a click
        // method. It is then cast to ImageView for the field, while the uncast reference is kept
        // for the listener.
        View closeView = Utils.findRequiredView(source, R.id.closeView, "field 'closeView' and method 'closeViewClick'");
        target.closeView = Utils.castView(closeView, R.id.closeView, "field 'closeView'", ImageView.class);
        closeViewWidget = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeViewClick();
            }
        });
        target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", ImageView.class);
        target.phTxtView = Utils.findRequiredViewAsType(source, R.id.phTxtView, "field 'phTxtView'", TextView.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", EditText.class);
        target.sexView = Utils.findRequiredViewAsType(source, R.id.sexView, "field 'sexView'", TextView.class);
        target.ageTxtView = Utils.findRequiredViewAsType(source, R.id.ageTxtView, "field 'ageTxtView'", TextView.class);
        // Stored on the activity as a plain View, not cast, and the click passes the clicked view
        // on to llNeedViewClick.
        View llNeedView = Utils.findRequiredView(source, R.id.llNeedView, "field 'llNeedView' and method 'llNeedViewClick'");
        target.llNeedView = llNeedView;
        llNeedViewWidget = llNeedView;
        llNeedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llNeedViewClick(p0);
            }
        });
        target.needRecyclerView = Utils.findRequiredViewAsType(source, R.id.needRecyclerView, "field 'needRecyclerView'", RecyclerView.class);
        target.needTxtView = Utils.findRequiredViewAsType(source, R.id.needTxtView, "field 'needTxtView'", TextView.class);
        // No activity field exists for this view; only its click is bound.
        View rlIamgeView = Utils.findRequiredView(source, R.id.rlIamgeView, "method 'rlIamgeViewClick'");
        rlIamgeViewWidget = rlIamgeView;
        rlIamgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlIamgeViewClick();
            }
        });
        View commitView = Utils.findRequiredView(source, R.id.commitView, "method 'commitViewClick'");
        commitViewWidget = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitViewClick();
            }
        });
        View llSexView = Utils.findRequiredView(source, R.id.llSexView, "method 'llSexViewClick'");
        llSexViewWidget = llSexView;
        llSexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSexViewClick(p0);
            }
        });
        View llageView = Utils.findRequiredView(source, R.id.llageView, "method 'llageViewClick'");
        llageViewWidget = llageView;
        llageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llageViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        RegisterInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rejectTxtView = null;
        target.llTopViewView = null;
        target.userImageView = null;
        target.closeView = null;
        target.addView = null;
        target.phTxtView = null;
        target.nicknameView = null;
        target.sexView = null;
        target.ageTxtView = null;
        target.llNeedView = null;
        target.needRecyclerView = null;
        target.needTxtView = null;

        // Listeners are removed before the widget references are dropped, so these views no longer
        // call back into the released activity.
        closeViewWidget.setOnClickListener(null);
        closeViewWidget = null;
        llNeedViewWidget.setOnClickListener(null);
        llNeedViewWidget = null;
        rlIamgeViewWidget.setOnClickListener(null);
        rlIamgeViewWidget = null;
        commitViewWidget.setOnClickListener(null);
        commitViewWidget = null;
        llSexViewWidget.setOnClickListener(null);
        llSexViewWidget = null;
        llageViewWidget.setOnClickListener(null);
        llageViewWidget = null;

        // The superclass clears its own bindings last, after this class's fields.
        super.unbind();
    }
}
