/*
 * Confirmation popup whose confirm text uses the c_7C3AEA color and whose title is drawn bold,
 * both set after the base setup.
 */
package com.priroria.wb.view.pop;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.priroria.wb.im.R;
import com.lxj.xpopup.impl.ConfirmPopupView;

public class ConfirmPopupView3 extends ConfirmPopupView {



    public ConfirmPopupView3(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getConfirmTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.c_7C3AEA));
        // Fake bold thickens the strokes through the paint, without needing a bold typeface.
        getTitleTextView().getPaint().setFakeBoldText(true);

    }



}
