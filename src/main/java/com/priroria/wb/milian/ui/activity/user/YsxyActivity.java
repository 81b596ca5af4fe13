/*
 * Shows a full-screen welcome image under a consent popup that cannot be dismissed. The popup text
 * holds a colored, clickable range that opens the privacy page in a WebView. Agreeing simply
 * closes this activity. Declining posts a FinishAppEvent on EventBus and then closes it. Back
 * presses are ignored by both the popup and the activity, so one of the two buttons is the only
 * way out.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.glide.GlideUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.event.FinishAppEvent;
import com.priroria.wb.view.pop.ConfirmPopupView3;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

public class YsxyActivity extends DarkBaseActivity {

    @BindView(R.id.imgView)
    ImageView imageView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, YsxyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ysxy;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The status bar is made immersive so the welcome image can fill the screen.
        MyStatusBarUtil.immersive(YsxyActivity.this);
        GlideUtil.showImgDef(R.mipmap.huanying, imageView);

        String content0 = "请你务必审慎阅读、充分理解\"用户条款与隐私协议\"中的各项条款，包括但不限于：为了向你匹配附近用户、提供动态发布等服务，我们需要收集您的位置信息、设备信息等个人信息。你可以随时访问、修改、删除你的个人信息，我们也提供的注销和反馈的入口。你可阅读《用户条款与隐私协议》";
        String content1 = "了解详细信息，如你同意，请点\"同意\"开始接受我们的服务";
        SpannableString spannableString = new SpannableString(content0 + content1);
        // The color span covers index 121 up to the end of content0, so content1 stays uncolored;
        // content0 must be at least 121 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C3AEA")), 121, content0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.forward(YsxyActivity.this, HtmlConfig.USER_PRIVCAY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 121, content0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ConfirmPopupView3 confirmPopupView3 = new ConfirmPopupView3(this, 0);
        confirmPopupView3.setTitleContent("隐私协议与用户条款", spannableString, null);
        confirmPopupView3.setCancelText("暂不使用");
        confirmPopupView3.setConfirmText("同意");
        confirmPopupView3.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Agreeing only closes this screen; nothing here stores the consent.
                finish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                //退出整个APP
                EventBus.getDefault().post(new FinishAppEvent());
                // The event is posted before finish, so any subscribers receive it while this
                // activity is still closing.
                finish();
            }
        });

        new XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .asCustom(confirmPopupView3)
                .show();
    }

    @Override
    public void onBackPressed() {

    }
}
