/*
 * Wires SettingActivity to its layout. Each annotated field is looked up by id, and each clickable
 * row gets a listener that calls the matching click method. The constructor fills the target's
 * fields after the base binding has done its part, and keeps every clickable view so unbind can
 * detach its listener later. unbind reverses all of this once, clearing the target's fields and
 * listeners before handing over to the base class; a second call throws.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.common.base.activity.DarkToolbarActivity_ViewBinding;
import com.priroria.wb.milian.R;

public class SettingActivity_ViewBinding extends DarkToolbarActivity_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private SettingActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View llBlackView;
    private View llFeedBack;
    private View llCacheView;
    private View llAccountsecurity;
    private View llAbout;
    private View llYsxy;
    private View llYinsi;
    private View llVersion;
    private View logoutView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window
     * hierarchy.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);
        this.target = target;

        // A missing id throws at once with the quoted field name; the AsType lookups also fail if
        // the view is not the expected class.
        target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
        target.cacheTxtView = Utils.findRequiredViewAsType(source, R.id.cacheTxtView, "field 'cacheTxtView'", TextView.class);
        target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voiceSwitch, "field 'voiceSwitch'", Switch.class);
        target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.videoSwitch, "field 'videoSwitch'", Switch.class);
        target.chatSwitch = Utils.findRequiredViewAsType(source, R.id.chatSwitch, "field 'chatSwitch'", Switch.class);
        target.greetSwitch = Utils.findRequiredViewAsType(source, R.id.greetSwitch, "field 'greetSwitch'", Switch.class);
        target.greetTipView = Utils.findRequiredViewAsType(source, R.id.greetTipView, "field 'greetTipView'", TextView.class);
        // One local is reused for every clickable row before being copied into its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.llBlackView, "method 'llBlackViewClick'");
        llBlackView = view;
        // The debouncing listener drops further taps until the main thread has handled the current
        // one, so a quick double tap opens the block list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llBlackViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFeedBack, "method 'llFeedBackClick'");
        llFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llFeedBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llCacheView, "method 'llCacheViewClick'");
        llCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llCacheViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llAccountsecurity, "method 'llAccountsecurityClick'");
        llAccountsecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAccountsecurityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llAbout, "method 'llAboutClick'");
        llAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAboutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llYsxy, "method 'llYsxyClick'");
        llYsxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llYsxyClick();
            }
        });
        // Calls llYinsiClick, and the method name in the error message must match it.
        view = Utils.findRequiredView(source, R.id.llYinsi, "method 'llYinsiClick'");
        llYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llYinsiClick();
            }
        });
        // Here the debounce also keeps a double tap from sending two config requests.
        view = Utils.findRequiredView(source, R.id.llVersion, "method 'llVersionClick'");
        llVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llVersionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.logoutView, "method 'logoutViewClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logoutViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, since target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, SettingActivity's null check on cacheTxtView decides whether the delayed
        // cache runnable still updates the text.
        target.llTopViewView = null;
        target.cacheTxtView = null;
        target.voiceSwitch = null;
        target.videoSwitch = null;
        target.chatSwitch = null;
        target.greetSwitch = null;
        target.greetTipView = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        llBlackView.setOnClickListener(null);
        llBlackView = null;
        llFeedBack.setOnClickListener(null);
        llFeedBack = null;
        llCacheView.setOnClickListener(null);
        llCacheView = null;
        llAccountsecurity.setOnClickListener(null);
        llAccountsecurity = null;
        llAbout.setOnClickListener(null);
        llAbout = null;
        llYsxy.setOnClickListener(null);
        llYsxy = null;
        llYinsi.setOnClickListener(null);
        llYinsi = null;
        llVersion.setOnClickListener(null);
        llVersion = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        // The base binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
