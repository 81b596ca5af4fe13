/*
 * Confirmation popup whose confirm text is drawn in red, set after the base class finishes its own
 * setup.
 */
package com.priroria.wb.view.pop;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.priroria.wb.im.R;
import com.lxj.xpopup.impl.ConfirmPopupView;

public class ConfirmPopupView2 extends ConfirmPopupView {



    public ConfirmPopupView2(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The color is set after super.onCreate(), which runs the base popup setup first.
        getConfirmTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.red));

    }



}
