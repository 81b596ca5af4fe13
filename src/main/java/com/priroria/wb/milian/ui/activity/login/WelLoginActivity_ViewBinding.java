/*
 * Connects WelLoginActivity's playerView and privacyView fields to the window's views and routes
 * taps on the local-phone and captcha buttons to the matching activity methods. The two button
 * views are held only in private fields so unbind can remove their listeners. unbind also clears
 * the activity's fields, and it throws if called a second time.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.priroria.wb.milian.R;

public class WelLoginActivity_ViewBinding implements Unbinder {
    private WelLoginActivity target;
    private View localPhoneViewWidget;
    private View captchaLoginViewWidget;

    public WelLoginActivity_ViewBinding(WelLoginActivity target) {
        // Looks every id up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WelLoginActivity_ViewBinding(final WelLoginActivity target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
        target.privacyView = Utils.findRequiredViewAsType(source, R.id.privacyView, "field 'privacyView'", TextView.class);
        View localPhoneView = Utils.findRequiredView(source, R.id.localPhoneView, "method 'localPhoneViewClick'");
        localPhoneViewWidget = localPhoneView;
        localPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.localPhoneViewClick();
            }
        });
        View captchaLoginView = Utils.findRequiredView(source, R.id.captchaLoginView, "method 'captchaLoginViewClick'");
        captchaLoginViewWidget = captchaLoginView;
        captchaLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.captchaLoginViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        WelLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind throw above.
        this.target = null;

        target.playerView = null;
        target.privacyView = null;

        localPhoneViewWidget.setOnClickListener(null);
        localPhoneViewWidget = null;
        captchaLoginViewWidget.setOnClickListener(null);
        captchaLoginViewWidget = null;
    }
}
