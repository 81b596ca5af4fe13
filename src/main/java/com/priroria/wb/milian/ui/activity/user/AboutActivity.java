/*
 * Shows a screen with a fixed title and a version label built from AppContext's packageCodeName.
 * The view is laid out from activity_about, and initWidget fills in the title and the label text.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.milian.AppContext;
import com.priroria.wb.milian.R;

/**
 * <p>
 * 关于我们
 */

public class AboutActivity extends DarkToolbarActivity {
    static public void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.versionView)
    TextView versionView;

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("关于觅恋约");

        // The label is the letter V followed by the code name, so a code name of 2.1.0 is shown as
        // V2.1.0.
        versionView.setText("V"+ AppContext.getContext().packageCodeName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
