/*
 * Adds a toolbar with a back control and a title to the dark-status-bar activity. ButterKnife
 * binds both views by id once the layout is set.
 */
package com.priroria.wb.common.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.priroria.wb.common.R2;

/**
 * activity 基类
 */
public abstract class DarkToolbarActivity extends DarkBaseActivity {

    @BindView(R2.id.backView)
    View backView;

    @BindView(R2.id.titleTxtView)
    TextView titleTxtView;


    public void setTitleText(String title) {
        // The title view is bound as optional, so layouts without it leave this null and the call
        // does nothing.
        if (titleTxtView != null) {
            titleTxtView.setText(title);
        }
    }


    @OnClick(R2.id.backView)
    public void back() {
        // Hides the soft keyboard before finishing so it does not stay on screen over the previous
        // activity.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }
}
