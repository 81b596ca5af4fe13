/*
 * Entry screen that shows a welcome image, then runs a fixed chain of checks to decide where the
 * user goes next. inits asks once for agreement to the terms and stores the answer through Tools2.
 * checkVersion then fetches the remote config and either offers a download or moves on to
 * checkUidAndToken. With a stored uid and token, checkEditStatus asks the server whether the
 * profile is complete and opens MainActivity or RegisterInfoActivity; every other outcome of that
 * branch leads to WelLoginActivity. Each navigating branch finishes this activity, so it does not
 * stay on the back stack.
 */
package com.priroria.wb.milian.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.resp.CheckEditStatusResp;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.HomeApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.ui.activity.WebViewActivity;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.Tools2;
import com.priroria.wb.common.util.glide.GlideUtil;
import com.priroria.wb.milian.AppContext;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.HomeConfigObj;
import com.priroria.wb.milian.ui.activity.login.RegisterInfoActivity;
import com.priroria.wb.milian.ui.activity.login.WelLoginActivity;
import com.priroria.wb.view.pop.ConfirmPopupView3;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends DarkBaseActivity {
    public static final String TAG = "SplashActivity";
    @BindView(R.id.container)
    View container;
    @BindView(R.id.imgView)
    ImageView imageView;
    /**
     * Client for the user calls made by getUser and checkEditStatus; homeApiModel below serves
     * only the config request in checkVersion.
     */
    UserApiModel apiModel = new UserApiModel();
    HomeApiModel homeApiModel = new HomeApiModel();


    @Override
    protected void initWidget() {
        super.initWidget();
        GlideUtil.showImgDef(R.mipmap.huanying, imageView);

        // inits runs 200 ms later on the UI thread through the container's message queue, after
        // the splash image load has been requested.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                inits();
            }
        }, 200);

    }


    /**
     * Start of the decision chain, and run again when the update dialog is cancelled; once
     * agreement is stored, the consent dialog is skipped and the version check runs directly.
     */
    protected void inits() {
        if (Tools2.getAgreexy()) {
            initPers();
        } else {
            showAgreeDialog();
        }
    }


    protected void checkVersion() {
        homeApiModel.getConfig(this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean data) {
                // Only the first config entry is used. If the list is null or empty, no dialog or
                // navigation follows and the splash stays on screen; a failed request likewise
                // only shows a toast.
                List<HomeConfigObj> configs = data.fromJsonList(new TypeToken<List<HomeConfigObj>>() {
                }.getType());
                if (null != configs && !configs.isEmpty()) {
                    HomeConfigObj homeConfigObj = configs.get(0);
                    // The strings are compared for equality, so any difference from the server's
                    // apk_ver counts as needing an update, not only an older local version.
                    if (!AppContext.getContext().packageCodeName().equals(homeConfigObj.getApk_ver())) {
                        showDownload(homeConfigObj);
                    } else {
                        checkUidAndToken();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * initPers and onPermissionChecked only forward to checkVersion, so calling either one starts
     * the version check.
     */
    protected void initPers() {
        onPermissionChecked();
    }

    public void onPermissionChecked() {
        checkVersion();
    }


    protected void checkUidAndToken() {
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // TextUtils.isEmpty treats null as empty, so a missing or blank uid or token sends the
        // user to login.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            checkEditStatus(uid, token);
        } else {
            WelLoginActivity.start(this);
            finish();
        }
    }


    /**
     * Fetches the base profile with p set to 1 and stores it through Tools.saveInfo before running
     * the same edit-status check; when user or info parses to null, nothing further is called.
     */
    protected void getUser(String uid, String token) {

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("p", 1);
        apiModel.getBaseInfo(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                UserBaseInfo user = data.fromJson(UserBaseInfo.class);
                if (null != user) {
                    UserBaseInfo.UserBeant info = user.getInfo();
                    if (null != info) {
                        Tools.saveInfo(info);
                        checkEditStatus(uid, token);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
            }
        });

    }


    protected void checkEditStatus(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);

        showLoading();
        apiModel.checkEditStatus(map, this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                List<CheckEditStatusResp> statusList = data.fromJsonList(new TypeToken<List<CheckEditStatusResp>>() {
                }.getType());
                if (null != statusList && !statusList.isEmpty()) {
                    CheckEditStatusResp info = statusList.get(0);
                    // Both status and avatar_status must be the string "1" to reach MainActivity;
                    // for example, status "1" with avatar_status "0" goes to RegisterInfoActivity.
                    // The sex is saved first when a user object is present.
                    if ("1".equals(info.getStatus()) && "1".equals(info.getAvatar_status())) {
                        CheckEditStatusResp.User user = info.getUser();
                        if (null != user) {
                            Tools.saveSex(user.getSex());
                        }
                        MainActivity.start(SplashActivity.this);
                        finish();
                    } else {
                        RegisterInfoActivity.start(SplashActivity.this, false);
                        finish();
                    }

                } else {
                    // A null or empty status list is handled like a failed request: the user is
                    // sent to login.
                    WelLoginActivity.start(SplashActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                WelLoginActivity.start(SplashActivity.this);
                finish();
            }
        });
    }


    /**
     * Builds the consent message from three parts and turns the two bracketed titles into purple,
     * non-underlined links. The first link's offsets run from one.length() to one.length() +
     * two.length(), so it covers exactly the text of two.
     */
    protected void showAgreeDialog() {
        String one = "请你务必审慎阅读、充分理解\"用户条款与隐私协议\"中的各项条款，包括但不限于：为了向你匹配附近用户、提供动态发布等服务，我们需要收集您的位置信息、设备信息等个人信息。你可以随时访问、修改、删除你的个人信息，我们也提供的注销和反馈的入口。你可阅读";
        String two = "《用户协议》";
        String three = "和《隐私政策》了解详细信息，如你同意，请点\"同意\"开始接受我们的服务";

        String message = one + two + three;
        SpannableString sp = new SpannableString(message);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#7C3AEA")), one.length(), one.length() + two.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //响应点击事件的处理
                WebViewActivity.forward(SplashActivity.this, HtmlConfig.USER_PRIVCAY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, one.length(), one.length() + two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《隐私政策》 starts one character into the third part
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#7C3AEA")), one.length() + two.length() + 1, one.length() + two.length() + 1 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        // The end offset adds 6, the character count of the second bracketed title in three
        // including both brackets; if that title or the text before it in three changes, both
        // spans on this range need new offsets.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //响应点击事件的处理
                WebViewActivity.forward(SplashActivity.this, HtmlConfig.USER_YINSI);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, one.length() + two.length() + 1, one.length() + two.length() + 1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same false value turns off both outside-touch and back-button dismissal, so the
        // dialog closes only through its two buttons.
        Boolean canceledOnTouchOutside = false; // 触摸区域之外是否可关闭
        ConfirmPopupView3 view = new ConfirmPopupView3(this, 0);
        view.setTitleContent("隐私政策与用户协议", sp, null);
        view.setCancelText("暂不使用");
        view.setConfirmText("同意");
        view.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Agreement is saved before initPers so that a later inits, such as after
                // cancelling the update dialog, skips this dialog; push setup starts only after
                // consent.
                Tools2.saveAgreexy(true);
                initPers();
                AppContext.getContext().initJpush();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                // Declining closes the splash without navigating anywhere.
                finish();
            }
        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(canceledOnTouchOutside)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(canceledOnTouchOutside)
                .asCustom(view).show();
    }


    /**
     * Offers the update described by the server. Confirming opens apk_url through a browser
     * chooser. Cancelling runs inits again, which repeats the version check and, with the same
     * mismatch, shows this dialog again.
     */
    protected void showDownload(HomeConfigObj homeConfigObj) {

        ConfirmPopupView3 view = new ConfirmPopupView3(this, 0);
        view.setTitleContent("版本更新", homeConfigObj.getApk_des(), null);
        view.setCancelText("取消");
        view.setConfirmText("确定");
        view.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                openBrowser(SplashActivity.this, homeConfigObj.getApk_url());
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                inits();
            }
        });
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(view).show();
    }


    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app can view the URI; then nothing is
        // started, which avoids the exception startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            //有浏览器
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }


    /**
     * The layout must contain the container and imgView ids that the view binding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
