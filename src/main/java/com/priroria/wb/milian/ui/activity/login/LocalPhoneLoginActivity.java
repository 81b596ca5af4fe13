/*
 * Shows the device's phone number, read through PhoneUtil, and lets the user go back; it is opened
 * with start, and its views are bound through the annotated fields.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.PhoneUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.StringReplaceUtil;
import com.priroria.wb.milian.R;

/**
 * 一键登陆
 */
public class LocalPhoneLoginActivity extends DarkBaseActivity {

    /**
     * These fields are package-private rather than private so that the binding class in the same
     * package can assign them.
     */
    @BindView(R.id.llTopViewView)
    View llTopViewView;
    @BindView(R.id.phoneView)
    TextView phoneView;

    /**
     * Starts the screen with no extras, so everything shown comes from initWidget.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LocalPhoneLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_phone_login;
    }

    @Override
    protected void initWidget() {
        // super.initWidget runs first; then the status bar is made immersive and StatusBarUtil
        // pads llTopViewView.
        super.initWidget();

        MyStatusBarUtil.immersive(LocalPhoneLoginActivity.this);
        StatusBarUtil.setPaddingSmart(this, llTopViewView);

        String phone = PhoneUtil.getPhone(this);
        // TextUtils.isEmpty is true for both null and "", so in either case phoneView keeps the
        // text from the layout; otherwise the number passes through idCardReplaceWithStar before
        // it is displayed.
        if (!TextUtils.isEmpty(phone)) {
             phoneView.setText(StringReplaceUtil.idCardReplaceWithStar(phone));
        }
    }


    @OnClick(R.id.backView)
    public void backViewClick() {
        finish();
    }
}
